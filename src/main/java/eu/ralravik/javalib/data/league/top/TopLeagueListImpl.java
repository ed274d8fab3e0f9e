/*
 * Answers top leagues by sport from a map keyed first by sport id, then by league key.
 */
package eu.ralravik.javalib.data.league.top;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class TopLeagueListImpl implements TopLeagueList {

    private final Map<Integer, Map<String, TopLeagueEntry>> leaguesBySport;

    public TopLeagueListImpl(Map<Integer, Map<String, TopLeagueEntry>> leaguesBySport) {
        this.leaguesBySport = leaguesBySport;
    }

    @Override
    public Collection<TopLeagueEntry> getTopLeagues(int sportId) {
        // A null map and an unlisted sport both give an empty list; otherwise the inner map's
        // values view is returned, in that map's own order.
        Map<String, TopLeagueEntry> leagues = leaguesBySport == null ? null : leaguesBySport.get(sportId);
        return leagues == null ? Collections.<TopLeagueEntry>emptyList() : leagues.values();
    }
}
