/*
 * Concatenates DefaultSortKeyParams fields into one string sort key. The sport order comes first,
 * then a top-league mark, the two league parts and the start time in an order chosen by SortBy.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.StringUtils;

public class DefaultSortKeyBuilder implements SortKeyBuilder<DefaultSortKeyParams> {
    @Override
    public String getSortKey(DefaultSortKeyParams params) {

        final StringBuilder sb = new StringBuilder();

        sb.append(StringUtils.padLeft("" + params.getSportOrder(), 3, "0"));

        final String leagueSort = params.getLeagueSort();
        final int startTime = params.getStartTime();
        final SortBy sortBy = params.getSortBy();

        // leagueSort must be non-null and at least two characters long, otherwise substring
        // throws. Its first two characters and the remainder are placed separately in the key.
        final String leagueSortNational = leagueSort.substring(0, 2);
        final String leagueSortLevel = leagueSort.substring(2);

        // "0" marks a top league, which compares before "1". For START_TIME the mark becomes "1"
        // when popularity is ignored, while LEAGUE_NAME always uses the plain top-league mark.
        final String paramIsTopLeagueFixed = params.isTopLeague() && !params.isIgnorePopular() ? "0" : "1";
        final String paramTopLeaguesFixed = params.isTopLeague() ? "0" : "1";

        switch (sortBy) {
            case START_TIME:
                // Example: sport order 1 padded to "001", a top league, popularity not ignored,
                // leagueSort "12ab" and startTime 500 give "001" + "0" + "12" + "500" + "ab".
                sb.append(paramIsTopLeagueFixed)
                        .append(leagueSortNational).append(startTime).append(leagueSortLevel);
                break;
            case LEAGUE_NAME:
                // Ignoring popularity puts the national part ahead of the top-league mark;
                // otherwise top leagues lead.
                if (params.isIgnorePopular()) {
                    sb.append(leagueSortNational).append(paramTopLeaguesFixed).append(leagueSortLevel).append(startTime);
                } else {
                    sb.append(paramTopLeaguesFixed).append(leagueSortNational).append(leagueSortLevel).append(startTime);
                }
                break;
            default:
                // Any other SortBy value fails here; a null sortBy fails earlier, since a switch
                // on a null enum throws NullPointerException.
                throw new IllegalStateException("Unimplemented sort by option [" + sortBy + "]!");
        }

        return sb.toString();
    }
}
