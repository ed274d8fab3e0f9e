/*
 * Collects one tournament template's leagues, keyed by league id, so adding a league with an id
 * already present replaces the earlier one. Every access to the map holds the lock passed in,
 * which is shared with the owning event list. getFirstLeague and getSortKey both go through
 * getSortedLeagues, which sorts a copy by league sort text.
 */
package eu.ralravik.RalraVik_cz.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Guards its leagues with the lock of the owning event list.
 */
public class TournamentTemplateEntityImpl implements TournamentTemplateEntity {
    private static final Comparator<LeagueEntity> LEAGUE_COMPARATOR = new Comparator<LeagueEntity>() {
        @Override
        public int compare(LeagueEntity l1, LeagueEntity l2) {
            // String.valueOf turns a null sort into the text "null", so a league without a sort is
            // compared as that word instead of throwing.
            return String.valueOf(l1.getSort()).compareTo(String.valueOf(l2.getSort()));
        }
    };

    private final String id;
    private final Object lock;
    private final Map<String, LeagueEntity> leagues = new LinkedHashMap<>();

    public TournamentTemplateEntityImpl(String id, Object lock) {
        this.id = id;
        this.lock = lock;
    }

    @Override
    public String tournamentTemplateId() {
        return id;
    }

    @Override
    public void addLeague(LeagueEntity league) {
        synchronized (lock) {
            // LinkedHashMap keeps a league at the position of its first insert when the same id is
            // put again.
            leagues.put(league.getId(), league);
        }
    }

    @Override
    public boolean hasLeagues() {
        synchronized (lock) {
            return !leagues.isEmpty();
        }
    }

    @Override
    public boolean hasMultiLeagues() {
        synchronized (lock) {
            return leagues.size() > 1;
        }
    }

    @Override
    public LeagueEntity getFirstLeague() {
        List<LeagueEntity> sorted = getSortedLeagues();
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    @Override
    public List<LeagueEntity> getSortedLeagues() {
        List<LeagueEntity> sorted;
        synchronized (lock) {
            // The copy is taken under the lock and sorted outside it, so the lock is held only
            // briefly. Each call returns a new list that callers may change.
            sorted = new ArrayList<>(leagues.values());
        }
        Collections.sort(sorted, LEAGUE_COMPARATOR);
        return sorted;
    }

    @Override
    public String getSortKey() {
        LeagueEntity first = getFirstLeague();
        // Returns an empty string when there are no leagues. A first league whose sort is null
        // yields null here, not the "null" text the comparator uses.
        return first == null ? "" : first.getSort();
    }
}
