/*
 * Adds the top-league flag, the sport order and the league's sort string to the shared sort
 * inputs.
 */
package eu.ralravik.javalib.data.league.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

/**
 * Inputs for LeagueSortKeyBuilder.
 */
public interface LeagueSortKeyParams extends SortKeyParams {
    boolean isTopLeague();

    int getSportOrder();

    String getLeagueSort();
}
