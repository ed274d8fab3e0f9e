package eu.ralravik.javalib.data.event.Odds;

/**
 * Odds of an event as a list row shows them.
 */
public interface OddsModel {
    /**
     * @return the bet type, or null when the event has no odds
     */
    Type type();

    double value(Outcome outcome);

    Outcome winner();

    boolean showWinnerOdd();
}
