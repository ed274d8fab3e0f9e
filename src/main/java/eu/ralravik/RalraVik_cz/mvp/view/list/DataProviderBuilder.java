package eu.ralravik.RalraVik_cz.mvp.view.list;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Collects the items of a {@link DataProvider} in list order.
 */
public interface DataProviderBuilder {
    /**
     * @param item               the item, handed to the convert view manager
     * @param convertViewManager makes the item's view
     * @param sticky             true for a header pinned above the following rows
     * @param viewType           the item's view type
     */
    void addItem(Object item, ConvertViewManager convertViewManager, boolean sticky, int viewType);

    boolean isEmpty();

    DataProvider build();
}
