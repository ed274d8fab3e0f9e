package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

/**
 * Options of an event's sort key.
 */
public interface SortParams {
    /**
     * Whether the popularity of the league is left out of the key (My Matches).
     */
    boolean isIgnorePolular();
}
