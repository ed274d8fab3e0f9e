package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * Score and hole of a golfer.
 */
public interface GolfResultsModel {
    String getCurrentResult();

    boolean isLive();

    String getEventParticipantHoleInfo();

    int getEventParticipantHoleInfoType();

    boolean canShowHolesPlayed();
}
