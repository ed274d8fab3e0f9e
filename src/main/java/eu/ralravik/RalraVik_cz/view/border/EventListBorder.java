package eu.ralravik.RalraVik_cz.view.border;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Thin delimiter lines of the event lists.
 */
public interface EventListBorder {
    /**
     * Line between rows.
     */
    ConvertViewManager<Void> getForRowThin();

    /**
     * Line under a header.
     */
    ConvertViewManager<Void> getForHeaderThin();
}
