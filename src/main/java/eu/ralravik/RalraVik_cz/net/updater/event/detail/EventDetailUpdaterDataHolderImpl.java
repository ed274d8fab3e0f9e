/*
 * Bundles what the event detail updater hands out. The tab and the loaded-tab collection are fixed
 * at construction. The event is fetched from the provider at each getEvent call, so it may be null
 * or a newer entity than when this holder was built.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;

import java.util.Collection;

/**
 * What the detail updater delivers: the event, the selected tab and the tabs loaded.
 */
public class EventDetailUpdaterDataHolderImpl implements UpdaterFactory.EventDetailUpdaterDataHolder {

    private final EventEntity.DetailTabs tab;
    /**
     * Kept as given and not copied, so later changes the caller makes to the collection show
     * through getLoadedTabs.
     */
    private final Collection<EventEntity.DetailTabs> loadedTabs;
    private final EventEntityProvider eventEntityProvider;

    public EventDetailUpdaterDataHolderImpl(EventEntity.DetailTabs tab, Collection<EventEntity.DetailTabs> loadedTabs, EventEntityProvider eventEntityProvider) {
        this.tab = tab;
        this.loadedTabs = loadedTabs;
        this.eventEntityProvider = eventEntityProvider;
    }

    @Override
    public EventEntity getEvent() {
        return eventEntityProvider.getEventEntity();
    }

    @Override
    public EventEntity.DetailTabs getTab() {
        return tab;
    }

    @Override
    public Collection<EventEntity.DetailTabs> getLoadedTabs() {
        return loadedTabs;
    }
}
