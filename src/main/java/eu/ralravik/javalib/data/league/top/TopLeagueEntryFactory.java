/*
 * Makes one top league entry from its key and sport id.
 */
package eu.ralravik.javalib.data.league.top;

public interface TopLeagueEntryFactory {
    TopLeagueEntry make(String key, int sportId);
}
