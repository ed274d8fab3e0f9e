package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

/**
 * Inputs for DefaultSortKeyBuilder; getLeagueSort must return at least two characters.
 */
public interface DefaultSortKeyParams extends SortKeyParams {
    int getSportOrder();
    String getLeagueSort();
    int getStartTime();
    SortBy getSortBy();

    /** Info about popularity of league. */
    boolean isTopLeague();

    /** Ignore popularity of league. */
    boolean isIgnorePopular();
}
