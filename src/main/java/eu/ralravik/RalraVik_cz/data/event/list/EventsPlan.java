package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * When a sport last played and next plays, for a day without events. Sent as "last;next", each
 * "time:day" (start time in seconds and day offset); NONE marks an unknown part.
 */
public class EventsPlan {
    public static final int NONE = 10000000;

    private final int lastEventTime;
    private final int lastEventDay;
    private final int nextEventTime;
    private final int nextEventDay;

    public EventsPlan(int lastEventTime, int lastEventDay, int nextEventTime, int nextEventDay) {
        this.lastEventTime = lastEventTime;
        this.lastEventDay = lastEventDay;
        this.nextEventTime = nextEventTime;
        this.nextEventDay = nextEventDay;
    }

    public boolean hasLastGame() {
        return lastEventTime != NONE && lastEventDay != NONE;
    }

    public boolean hasNextGame() {
        return nextEventTime != NONE && nextEventDay != NONE;
    }

    public int getLastEventTime() {
        return lastEventTime;
    }

    public int getNextEventTime() {
        return nextEventTime;
    }

    public int getLastEventDay() {
        return lastEventDay;
    }

    public int getNextEventDay() {
        return nextEventDay;
    }
}
