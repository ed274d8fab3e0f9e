package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;

/**
 * Which dependencies are asked for: those of a sport, for its duel or its no-duel events.
 */
public final class DependencyConfig {

    final int sportId;
    final boolean noDuel;

    private DependencyConfig(int sportId, boolean noDuel) {
        this.sportId = sportId;
        this.noDuel = noDuel;
    }

    public static DependencyConfig forSport(Sport sport) {
        return new DependencyConfig(sport.getId(), false);
    }

    public static DependencyConfig forSportId(int sportId) {
        return new DependencyConfig(sportId, false);
    }

    public static DependencyConfig forSportNoDuel(Sport sport) {
        return new DependencyConfig(sport.getId(), true);
    }

    /**
     * The league's sport, no-duel when the league's events are not duels.
     */
    public static DependencyConfig forLeague(LeagueEntity league) {
        return new DependencyConfig(league.getSport().getId(), !league.isDuel());
    }
}
