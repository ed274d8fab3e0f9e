package eu.ralravik.RalraVik_cz.view.periodicView;

/**
 * Makes one updater per holder.
 */
public class ViewUpdaterFactoryImpl<H extends PeriodicViewHolder, M extends PeriodicViewModel> {
    public ViewUpdater<H, M> make() {
        return new ViewUpdaterImpl<>();
    }
}
