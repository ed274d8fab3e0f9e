package eu.ralravik.javalib.mvp.league.stage.model;

/**
 * Names of a tournament template, for the titles of its stage screens.
 */
public interface LeagueStageListDataProvider {
    String getTournamentTemplateName(String id);

    String getCountryName(String id);
}
