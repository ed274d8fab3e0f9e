package eu.ralravik.javalib.data.event.formatter;

import eu.ralravik.javalib.data.event.participant.ParticipantType;

/**
 * Supplies the translated texts and raw values that FightEventResultsFormatter combines. A
 * getResult code other than "91", "92", "93" or "148" gives no result type text, and
 * getFinishedInRound 0 leaves out the round part.
 */
public interface FightEventResultModel {

    /**
     * When true, the formatter leaves both output texts null, whatever the winner.
     */
    boolean isScheduled();
    /**
     * Text displayed to left of results if winner is different from draw
     */
    String getTransWinner();

    /**
     * Text displayed to left of results if it is draw
     */
    String getTransDraw();

    /**
     * Text that contains word "Round" and printf-style format for place for number of round in fight.
     * This string is printf formatted with one integer, where integer is the round number
     * Example: "Round %d"
     */
    String getTransFinalResultRound();

    /**
     * Text displayed if winning combatant won as "Sumbission"
     */
    String getTransResultTypeSubmission();

    /**
     * Text displayed if winning combatant won as "Point decision"
     */
    String getTransResultTypePoints();

    /**
     * Text displayed if winning combatant won as "Technical knockout"
     */
    String getTransResultTypeTKO();

    /**
     * Text displayed if winning combatant won as "Knockout"
     */
    String getTransResultTypeKO();

    /**
     * Name of home participant
     */
    String getHomeName();

    /**
     * Name of away participant
     */
    String getAwayName();

    /**
     * Winner of the fight
     */
    ParticipantType getWinner();

    /**
     * Code of the result type, e.g. "91" for knockout
     */
    String getResult();

    /**
     * Decides whether to print variant of text "Winner: x" or only "x"
     */
    boolean showWinnerLabel();

    /**
     * Return number of round in which fight was finished or 0.
     */
    int getFinishedInRound();

    /**
     * Attribute decides if combatants safe result is 0-1/1-0 or ½-½
     */
    boolean isResultDraw();

}
