package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * An event whose start moved, with its new start and end time (seconds).
 */
public class EventWithUpdatedStartTime {
    public final String eventId;
    public final int sportId;
    public int startTime;
    public int endTime;

    public EventWithUpdatedStartTime(String eventId, int sportId) {
        this.eventId = eventId;
        this.sportId = sportId;
    }
}
