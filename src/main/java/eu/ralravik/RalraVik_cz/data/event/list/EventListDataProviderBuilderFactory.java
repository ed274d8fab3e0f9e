package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * Gives a new builder of event list data providers.
 */
public interface EventListDataProviderBuilderFactory {
    EventListDataProviderBuilder make();
}
