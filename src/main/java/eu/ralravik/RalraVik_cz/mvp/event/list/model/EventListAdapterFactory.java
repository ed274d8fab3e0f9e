package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import android.content.Context;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;

/**
 * Fills an event list from the delivered data with the settings of the current filter.
 */
public class EventListAdapterFactory implements ListAdapterFactory<EventListAdapter, EventListEntity> {
    private final EventListDataProviderSettingsFactory settingsFactory;

    public EventListAdapterFactory(EventListDataProviderSettingsFactory settingsFactory) {
        this.settingsFactory = settingsFactory;
    }

    @Override
    public EventListAdapter makeAdapter(EventListAdapter currentAdapter, Context context, EventListEntity deliveredData) {
        EventListDataProviderSettingsImpl settings = settingsFactory.makeSettings();
        EventListAdapter.DataProvider dataProvider = deliveredData.getEventListDataProvider(settings);
        // The first delivery creates the adapter; later ones swap the provider and redraw.
        if (currentAdapter == null) {
            currentAdapter = new EventListAdapter(context, settings.getTab(), dataProvider, settings.getDay());
        } else {
            currentAdapter.setDataProvider(dataProvider);
            currentAdapter.notifyDataSetChanged();
        }
        return currentAdapter;
    }
}
