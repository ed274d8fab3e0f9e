/*
 * Turns any model into an event list row. View type, drawer and model are fixed at construction.
 * fillView hands the model, together with the context, parent and recycled view taken from the
 * settings, to the convert view manager. A separate updated flag is kept for callers to set and
 * read.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A list row made of a model and the convert view manager that draws it.
 */
public class EventListViewListableWrapper<M> implements EventListAdapter.EventListViewListable {
    private final EventListAdapter.ViewType viewType;
    private final ConvertViewManager<M> convertViewManager;
    private final M model;
    /**
     * Starts false and changes only through setUpdated.
     */
    private boolean updated;

    public EventListViewListableWrapper(EventListAdapter.ViewType viewType, ConvertViewManager<M> convertViewManager, M model) {
        this.viewType = viewType;
        this.convertViewManager = convertViewManager;
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    @Override
    public EventListAdapter.ViewType getViewType() {
        return viewType;
    }

    @Override
    public View fillView(EventListAdapter.EventListSettings settings) {
        // The manager decides whether to reuse the convert view or make a new one; this wrapper
        // keeps no view of its own.
        return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public boolean isUpdated() {
        return updated;
    }

    @Override
    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
