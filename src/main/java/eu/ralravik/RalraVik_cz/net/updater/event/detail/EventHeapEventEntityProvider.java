package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;

/**
 * Looks the event up in the heap on every call. The participant id, when set, is the heap key,
 * the same rule as EventEntityUpdater.
 */
public class EventHeapEventEntityProvider implements EventEntityProvider {

    private final EventHeap eventHeap;
    private final String eventId;
    private final String eventParticipantId;

    public EventHeapEventEntityProvider(EventHeap eventHeap, String eventId, String eventParticipantId) {
        this.eventHeap = eventHeap;
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
    }

    @Override
    public EventEntity getEventEntity() {
        return eventHeap.getEvent(eventParticipantId == null ? eventId : eventParticipantId);
    }
}
