/*
 * Stores the four values that identify one event list request: sport, day, odds flag and template.
 * They are set once in the constructor, never changed, and printed by toString.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the event list of a sport on a day; templateId is null for the list of all leagues.
 */
public abstract class EventListContextHolder<T> implements ContextHolder<T> {

    private final int sportId;
    private final int day;
    private final boolean hasOdds;
    private final String templateId;

    /**
     * Nothing is checked here; a null templateId is kept as given.
     */
    public EventListContextHolder(int sportId, int day, boolean hasOdds, String templateId) {
        this.sportId = sportId;
        this.day = day;
        this.hasOdds = hasOdds;
        this.templateId = templateId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getDay() {
        return day;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        // A null templateId prints as templateId='null', because concatenation writes null as
        // text.
        return "EventListContextHolder{" +
                "sportId=" + sportId +
                ", day=" + day +
                ", hasOdds=" + hasOdds +
                ", templateId='" + templateId + '\'' +
                '}';
    }
}
