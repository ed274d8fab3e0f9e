package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * A round row (e.g. "Round 3") between events.
 */
public interface RoundRowViewModel {
    String getName();

    boolean useBackgroundWithoutTopBorder();
}
