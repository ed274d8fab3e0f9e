/*
 * Stores only the sport id of one standings list request, fixed at construction, and prints it in
 * toString.
 */
package eu.ralravik.javalib.data.context.updater.standings;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Base holder of the standings list of one sport.
 */
public abstract class StandingsListContextHolder<T> implements ContextHolder<T> {

    private final int sportId;

    public StandingsListContextHolder(int sportId) {
        this.sportId = sportId;
    }

    public int getSportId() {
        return sportId;
    }

    @Override
    public String toString() {
        // The sport id is a primitive, so this text never shows null.
        return "StandingsListContextHolder{sportId=" + sportId + "}";
    }
}
