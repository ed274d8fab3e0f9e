package eu.ralravik.RalraVik_cz.mvp.league.list.view;

/**
 * Sport and day of a league list.
 */
interface LeagueListFragmentArguments {
    int getSportId();

    int getDay();
}
