package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

/**
 * Sport and country of a standings league list.
 */
interface LeagueFragmentArguments {
    int getSportId();

    int getCountryId();

    String getCountryName();
}
