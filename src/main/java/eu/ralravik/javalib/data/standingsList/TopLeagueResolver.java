/*
 * Answers whether a league template id counts as a top league.
 */
package eu.ralravik.javalib.data.standingsList;

public interface TopLeagueResolver {
    boolean isTopLeague(String id);
}
