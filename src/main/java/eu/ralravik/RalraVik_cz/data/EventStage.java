package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.sportList.Sport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stage of an event as sent in the feed (the stage id). The first three share their ids with
 * EventStageType, so a stage type can be compared with them.
 */
public enum EventStage {
    scheduled(1, "Scheduled", false, false),
    live(2, "Live", false, false),
    finished(3, "Finished", false, false),
    firstHalf(6, "1st Half", true, false),
    secondHalf(7, "2nd Half", true, false),
    HalfTime(38, "Half Time", false, false),
    Paused(46, "Break Time", false, false),
    extratime(41, "Extra Time", false, false),
    Interupted(8, "Interrupted", false, false),
    afterET(10, "After Extra Time", false, true),
    afterPen(11, "After Penalties", false, true),
    canceled(5, "Cancelled", false, false),
    postponed(4, "Postponed", false, false),
    walkover(9, "Walkover", false, false),
    FIRST_ROUND(50, "1st Round", false, false),
    SECOND_ROUND(51, "2nd Round", false, false),
    THIRD_ROUND(52, "3rd Round", false, false),
    FOURTH_ROUND(53, "4th Round", false, false),
    AFTER_ROUND1(54, "After Round 1", false, true),
    AFTER_ROUND2(55, "After Round 2", false, true),
    AFTER_ROUND3(56, "After Round 3", false, true),
    RACE(60, "Race", false, false),
    MAIN(61, "Main", false, false);

    /**
     * Stages that end a day of a several-day event (golf rounds), e.g. after round 1.
     */
    public static final Set<Integer> STAGES_AFTER_DAY = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            AFTER_ROUND1.id, AFTER_ROUND2.id, AFTER_ROUND3.id)));

    private final int id;
    private final String name;
    private final boolean fullTime;
    /**
     * The stage is a state after a part of the event (after a round, after extra time).
     */
    public final boolean after;

    EventStage(int id, String name, boolean fullTime, boolean after) {
        this.id = id;
        this.name = name;
        this.fullTime = fullTime;
        this.after = after;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Name as the sport calls the stage.
     */
    public String getName(Sport sport) {
        return sport == null ? name : sport.eventStageGetName(this);
    }

    /**
     * A stage of the regular playing time (a half), whose running minute is shown.
     */
    public boolean isFullTimeStage() {
        return fullTime;
    }

    public static boolean isAfterStageType(EventStage stage) {
        return stage != null && stage.after;
    }

    /**
     * Returns null for an unknown id.
     */
    public static EventStage getById(int id) {
        for (EventStage stage : values()) {
            if (stage.id == id) {
                return stage;
            }
        }
        return null;
    }
}
