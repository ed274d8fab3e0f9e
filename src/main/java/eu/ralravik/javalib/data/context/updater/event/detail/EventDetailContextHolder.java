/*
 * Stores the fixed keys of one event detail request: event id, event participant id and tab. They
 * are set once in the constructor and read through getters, and toString lists all three.
 */
package eu.ralravik.javalib.data.context.updater.event.detail;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.net.updater.event.detail.DetailTabType;

/**
 * Holder of the detail of one event; the tab is null for the detail header.
 */
public abstract class EventDetailContextHolder<T> implements ContextHolder<T> {

    private final String eventId;
    private final String eventParticipantId;
    private final DetailTabType tab;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public EventDetailContextHolder(String eventId, String eventParticipantId, DetailTabType tab) {
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.tab = tab;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventParticipantId() {
        return eventParticipantId;
    }

    public DetailTabType getTab() {
        return tab;
    }

    @Override
    public String toString() {
        // String concatenation turns a null id into the text null, so a missing id prints as
        // eventId='null'.
        return "EventDetailContextHolder{" +
                "eventId='" + eventId + '\'' +
                ", eventParticipantId='" + eventParticipantId + '\'' +
                ", tab=" + tab +
                '}';
    }
}
