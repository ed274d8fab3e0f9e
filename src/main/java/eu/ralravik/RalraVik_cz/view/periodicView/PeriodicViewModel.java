package eu.ralravik.RalraVik_cz.view.periodicView;

/**
 * Model of a periodically refilled view; the tag identifies what it shows.
 */
public interface PeriodicViewModel {
    Object getTag();
}
