package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;

/**
 * Makes the data provider settings of an event list for the filter chosen in its menu.
 */
public interface EventListDataProviderSettingsFactory {
    EventListDataProviderSettingsImpl makeSettings();

    void setCurrentFilter(FilterType filter);

    FilterType getCurrentFilter();
}
