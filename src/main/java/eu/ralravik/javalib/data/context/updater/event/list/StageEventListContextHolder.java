/*
 * Stores the stage id, sport and odds flag of one stage event list request, set once in the
 * constructor, and prints them in toString.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the events of one tournament stage, e.g. a race.
 */
public abstract class StageEventListContextHolder<T> implements ContextHolder<T> {

    private final String stageId;
    private final int sportId;
    private final boolean hasOdds;

    /**
     * The stage id is stored without a check, so null stays null.
     */
    public StageEventListContextHolder(String stageId, int sportId, boolean hasOdds) {
        this.stageId = stageId;
        this.sportId = sportId;
        this.hasOdds = hasOdds;
    }

    public String getStageId() {
        return stageId;
    }

    public int getSportId() {
        return sportId;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    @Override
    public String toString() {
        // A null stageId prints as stageId='null'.
        return "StageEventListContextHolder{" +
                "stageId='" + stageId + '\'' +
                ", sportId=" + sportId +
                ", hasOdds=" + hasOdds +
                '}';
    }
}
