package eu.ralravik.javalib.data.league.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Class to create key for League Sort
 * Key is created from TopLeague flag, SportOrder and LeagueSort
 */
public class LeagueSortKeyBuilder implements SortKeyBuilder<LeagueSortKeyParams> {
    @Override
    public String getSortKey(LeagueSortKeyParams params) {
        String topThreeSortStr = params.isTopLeague() ? "0" : "1";
        String sportSortStr = StringUtils.padLeft(params.getSportOrder() + 1 + "", 3, "0");
        String leagueSortStr = params.getLeagueSort();
        // With a league sort of 3 or more characters the key is flag + sport + leagueSort, e.g.
        // top league, sport order 4 -> "0005" + leagueSort. Otherwise it is sport + flag, e.g.
        // "0050".
        return (leagueSortStr != null && leagueSortStr.length() >= 3) ? topThreeSortStr + sportSortStr + leagueSortStr : sportSortStr + topThreeSortStr;
    }
}
