package eu.ralravik.javalib.data.league.top;

import java.util.Collection;

/**
 * Top leagues per sport, as parsed from the top league feed.
 */
public interface TopLeagueList {
    /**
     * Empty for a sport the feed did not list.
     */
    Collection<TopLeagueEntry> getTopLeagues(int sportId);
}
