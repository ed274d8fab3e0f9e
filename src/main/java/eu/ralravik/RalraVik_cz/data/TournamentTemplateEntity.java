package eu.ralravik.RalraVik_cz.data;

import java.util.List;

/**
 * Leagues (tournament stages) of one tournament template within an event list.
 */
public interface TournamentTemplateEntity {
    String tournamentTemplateId();

    void addLeague(LeagueEntity league);

    boolean hasLeagues();

    boolean hasMultiLeagues();

    /**
     * First of the sorted leagues; null when there is none.
     */
    LeagueEntity getFirstLeague();

    List<LeagueEntity> getSortedLeagues();

    String getSortKey();
}
