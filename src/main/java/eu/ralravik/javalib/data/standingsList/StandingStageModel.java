package eu.ralravik.javalib.data.standingsList;

/**
 * One stage of a league; its table stage id opens the league page.
 */
public interface StandingStageModel {
    String getId();

    String getName();

    String getTableStageId();

    StandingLeagueModel getLeague();
}
