package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Wrapped row that sticks at the top of the list while its section scrolls.
 */
public class EventListViewListableStickyHeaderWrapper<M> extends EventListViewListableWrapper<M> implements EventListAdapter.StickyHeader {
    public EventListViewListableStickyHeaderWrapper(EventListAdapter.ViewType viewType, ConvertViewManager<M> convertViewManager, M model) {
        super(viewType, convertViewManager, model);
    }
}
