package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Wrapped row with the height of an event row, or the height its model gives when it has one.
 */
public class EventListViewListableResizeAbleWrapper<M> extends EventListViewListableWrapper<M> implements EventListAdapter.ResizeAble {
    public EventListViewListableResizeAbleWrapper(EventListAdapter.ViewType viewType, ConvertViewManager<M> convertViewManager, M model) {
        super(viewType, convertViewManager, model);
    }

    @Override
    public int getRowHeight(boolean firstInSection) {
        if (getModel() instanceof EventListAdapter.ResizeAble) {
            return ((EventListAdapter.ResizeAble) getModel()).getRowHeight(firstInSection);
        }
        return App.getContext().getResources().getDimensionPixelSize(R.dimen.event_list_event_row_height);
    }
}
