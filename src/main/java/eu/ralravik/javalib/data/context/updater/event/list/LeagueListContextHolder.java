/*
 * Stores the sport and day of one league list request, set once in the constructor, and prints
 * both in toString.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the league list of a sport on a day.
 */
public abstract class LeagueListContextHolder<T> implements ContextHolder<T> {

    /**
     * Both keys are plain ints that are never checked, so any value is accepted.
     */
    private final int sportId;
    private final int day;

    public LeagueListContextHolder(int sportId, int day) {
        this.sportId = sportId;
        this.day = day;
    }

    public int getSportId() {
        return sportId;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return "LeagueListContextHolder{" +
                "sportId=" + sportId +
                ", day=" + day +
                '}';
    }
}
