package eu.ralravik.RalraVik_cz.view.league.list;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The "all matches" link at the top of a league list.
 */
public interface AllMatchesLinkViewModel {
    Sport getSport();

    /**
     * Summary of all competitions from the sport's tournament template info provider; may be null.
     */
    String getInfo();
}
