package eu.ralravik.RalraVik_cz.view.periodicView;

/**
 * Holder refilled periodically; the tag names the model it shows now.
 */
public interface PeriodicViewHolder {
    Object getTag();

    void setTag(Object tag);

    ViewUpdater getViewUpdater();

    void setViewUpdater(ViewUpdater viewUpdater);
}
