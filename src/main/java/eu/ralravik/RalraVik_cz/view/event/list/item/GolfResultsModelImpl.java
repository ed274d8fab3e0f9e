/*
 * Adapts one event model to the golf results the row filler reads; every getter reads the event
 * set through setEventModel, so it must be set before use.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.event.list.HolesPlayed;
import eu.ralravik.javalib.utils.NumberUtils;

public class GolfResultsModelImpl implements GolfResultsModel {
    /**
     * One shared check instance for all rows.
     */
    private static final HolesPlayed HOLES_PLAYED = new HolesPlayed();

    private EventModel eventModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public String getCurrentResult() {
        // A golfer's score is stored on the home side of the event.
        return eventModel.getHomeResult(EventResultType.CURRENT);
    }

    @Override
    public boolean isLive() {
        return eventModel.isLive();
    }

    @Override
    public String getEventParticipantHoleInfo() {
        return eventModel.eventParticipantHoleInfo;
    }

    @Override
    public int getEventParticipantHoleInfoType() {
        return eventModel.eventParticipantHoleInfoType;
    }

    /**
     * A count of holes played shows only once the player's round was followed live.
     */
    @Override
    public boolean canShowHolesPlayed() {
        // Hole info counts only when its type marks it as a hole count; any other type passes 0
        // holes, whatever the text says.
        int holes = eventModel.eventParticipantHoleInfoType == EventModel.EVENT_PARTICIPANT_HOLE_INFO_HOLE_COUNT
                ? NumberUtils.parseIntSafe(eventModel.eventParticipantHoleInfo) : 0;
        return HOLES_PLAYED.canShow(eventModel.eventParticipantOnCourseByStage, eventModel.stage, holes);
    }
}
