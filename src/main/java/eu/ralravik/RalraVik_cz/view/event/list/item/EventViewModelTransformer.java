package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Duel row model for the list's tab; the returned model is reused.
 */
public class EventViewModelTransformer implements ModelTransformer<EventEntity, EventViewModel> {
    private final EventViewModelImpl viewModel = new EventViewModelImpl();

    /**
     * The rows read the day from the list settings, so only the tab is kept here.
     */
    public EventViewModelTransformer(int day, TabTypes tab) {
        viewModel.setTab(tab);
    }

    @Override
    public EventViewModel transform(EventEntity model) {
        model.prepareEventViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void recycle() {
        viewModel.recycle();
    }
}
