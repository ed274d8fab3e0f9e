/*
 * Stores the sport and odds flag of one live event list request. Unlike EventListContextHolder, it
 * keeps no day and no template.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the live event list of a sport.
 */
public abstract class LiveEventListContextHolder<T> implements ContextHolder<T> {

    private final int sportId;
    private final boolean hasOdds;

    public LiveEventListContextHolder(int sportId, boolean hasOdds) {
        this.sportId = sportId;
        this.hasOdds = hasOdds;
    }

    public int getSportId() {
        return sportId;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    @Override
    public String toString() {
        // Both values are primitives, so this text never contains null.
        return "LiveEventListContextHolder{" +
                "sportId=" + sportId +
                ", hasOdds=" + hasOdds +
                '}';
    }
}
