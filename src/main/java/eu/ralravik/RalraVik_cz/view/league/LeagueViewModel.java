/*
 * Data for one league header row; LeagueHeaderViewFiller reads every method here to build the row.
 */
package eu.ralravik.RalraVik_cz.view.league;

/**
 * What a league header row shows.
 */
public interface LeagueViewModel {
    boolean isTopLeague();

    boolean ignorePopular();

    int countryId();

    String countryName();

    String leagueShortName();

    String roundName();

    String leagueName();

    /**
     * Seconds: the filler multiplies by 1000 before formatting.
     */
    long stageTime();

    boolean useBackgroundWithoutTopBorder();

    boolean isUseShortName();

    boolean isUseStageTime();

    String getStageTimeFormat();
}
