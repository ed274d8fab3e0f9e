package eu.ralravik.javalib.data.standingsList;

/**
 * League (tournament template season) of a standings list entry.
 */
public interface StandingLeagueModel {
    String getId();

    String getName();

    String getTemplateId();

    int getSeasonId();

    int getSportId();

    boolean isTopLeague();

    StandingCountryModel getCountry();
}
