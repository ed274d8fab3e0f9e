package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.sort.DefaultSortKeyBuilder;
import eu.ralravik.javalib.data.sort.SortKey;

/**
 * Makes the sort key of an event.
 */
public interface SortKeyFactory {

    /**
     * Builder of the key parts every event sort key starts with.
     */
    DefaultSortKeyBuilder DEFAULT_SORT_KEY_BUILDER = new DefaultSortKeyBuilder();

    SortKey make(EventModel eventModel, SortParams sortParams);
}
