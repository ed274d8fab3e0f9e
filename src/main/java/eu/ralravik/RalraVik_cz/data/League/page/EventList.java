/*
 * An unchanging value that ties a league page section to its loaded events and to a flag saying
 * whether another page can be fetched. All three fields are set once in the constructor and only
 * read afterwards.
 */
package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.data.league.page.Section;

/**
 * The loaded pages of one league page section and whether a further page exists.
 */
public class EventList {

    private final Section section;
    private final EventListEntity eventListEntity;
    private final boolean hasMore;

    public EventList(Section section, EventListEntity eventListEntity, boolean hasMore) {
        this.section = section;
        this.eventListEntity = eventListEntity;
        this.hasMore = hasMore;
    }

    public Section getSection() {
        return section;
    }

    public EventListEntity getEventListEntity() {
        return eventListEntity;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
