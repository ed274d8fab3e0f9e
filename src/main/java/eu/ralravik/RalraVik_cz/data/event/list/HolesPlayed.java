/*
 * Decides whether a golf player's holes-played count can be shown. canShow maps the player's event
 * stage to the round whose on-course tracking status applies, then checks that round's status in
 * the map the caller passes in.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.util.SparseIntArray;

import eu.ralravik.RalraVik_cz.data.EventStage;

public class HolesPlayed {

    static final int ON_COURSE_TRACK_STATUS_WAS_LIVE = 3;

    /**
     * Each round stage maps to itself, and each after-round stage maps to the round just finished.
     * For example, AFTER_ROUND2 reads SECOND_ROUND's status.
     */
    private SparseIntArray eventStageToOnCourseSourceEventStage = new SparseIntArray() {{
        put(EventStage.FIRST_ROUND.getId(), EventStage.FIRST_ROUND.getId());
        put(EventStage.SECOND_ROUND.getId(), EventStage.SECOND_ROUND.getId());
        put(EventStage.THIRD_ROUND.getId(), EventStage.THIRD_ROUND.getId());
        put(EventStage.FOURTH_ROUND.getId(), EventStage.FOURTH_ROUND.getId());
        put(EventStage.AFTER_ROUND1.getId(), EventStage.FIRST_ROUND.getId());
        put(EventStage.AFTER_ROUND2.getId(), EventStage.SECOND_ROUND.getId());
        put(EventStage.AFTER_ROUND3.getId(), EventStage.THIRD_ROUND.getId());
    }};

    public boolean canShow(SparseIntArray onCourseTrackStatuses, int playerEventStage, int playerEventHolesPlayed) {
        // Zero holes played always passes. An unmapped stage looks up key 0, and a missing status
        // reads as 0. In every other case the count is shown only if the stored status equals
        // ON_COURSE_TRACK_STATUS_WAS_LIVE.
        return playerEventHolesPlayed == 0 ||
                        onCourseTrackStatuses.get(eventStageToOnCourseSourceEventStage.get(playerEventStage, 0))
                        == ON_COURSE_TRACK_STATUS_WAS_LIVE;
    }

}
