/*
 * Builds display text for a fight result from a FightEventResultModel: the winner's name, the
 * result type looked up by its code, an optional winner label and an optional round suffix, or
 * else the draw text. format puts this text in slot 0 of a two-element array and leaves slot 1
 * null; both slots stay null while the event is scheduled. getFinalScore gives the draw text, or
 * the result type and round without the name.
 */
package eu.ralravik.javalib.data.event.formatter;

import eu.ralravik.javalib.data.event.participant.ParticipantType;

/**
 * Formats event score for fight sports
 * Knockout for AE - 91
 * Technical knockout - 92
 * Submission - 148
 * Point decision - 93
 * If there is no winner and no draw, "" is returned.
 */
public class FightEventResultsFormatter {
    /**
     * These codes are matched in getResultTypeText; any other code, or a null one, adds no
     * result-type text.
     */
    private static final String RESULT_TYPE_KO = "91";
    private static final String RESULT_TYPE_TKO = "92";
    private static final String RESULT_TYPE_SUBMISSION = "148";
    private static final String RESULT_TYPE_POINTS = "93";

    public String[] format(FightEventResultModel model){
        String [] texts = new String[2];
        String result = "";
        String winTypeText = "";
        // Set to false when neither HOME nor AWAY is the winner, so that the draw or empty branch
        // is used.
        boolean fightNormalResult = true;

	    if (model.getWinner() == ParticipantType.HOME) {
            result = model.getHomeName();
        } else if (model.getWinner() == ParticipantType.AWAY) {
            result = model.getAwayName();
        }
        else {
            fightNormalResult = false;
        }
        if (fightNormalResult) {
            result += "";
            winTypeText = getResultTypeText(model);
            if (!winTypeText.isEmpty()){
                // The result type goes on its own line below the winner's name.
                result += "\n" + winTypeText;
            }
            if (model.showWinnerLabel()){
                // The label goes in front with a colon and no space, and before the round suffix
                // is added, e.g. "Winner:Smith\nKO - Round 2".
                result = model.getTransWinner() + ":" + result;
            }
            result += getFinishedInRoundText(model);
        }
        else if (model.isResultDraw()){
            result = model.getTransDraw();
        }
        else {
            result = "";
        }
        if(!model.isScheduled()) {
            texts[0] = result;
        }

        return texts;
    }

    public String getFinalScore(FightEventResultModel model){
        // Unlike format, this checks for a draw first, whatever the winner field says.
        if (model.isResultDraw()){
            return  model.getTransDraw();
        }
        else {
            return getResultTypeText(model) + getFinishedInRoundText(model);
        }
    }

    private String getResultTypeText(FightEventResultModel model){
        String resultType = "";
        String result = model.getResult();
        if(result != null) {
            switch (result) {
                case RESULT_TYPE_KO:
                    resultType = model.getTransResultTypeKO();
                    break;
                case RESULT_TYPE_TKO:
                    resultType = model.getTransResultTypeTKO();
                    break;
                case RESULT_TYPE_POINTS:
                    resultType = model.getTransResultTypePoints();
                    break;
                case RESULT_TYPE_SUBMISSION:
                    resultType = model.getTransResultTypeSubmission();
                    break;
            }
        }
        return resultType;
    }

    private String getFinishedInRoundText(FightEventResultModel model){
        // The translated round text is used as the format pattern after " - ", so "Round %d" with
        // round 3 gives " - Round 3". Round 0 gives "", and the pattern must accept a single
        // integer.
        return model.getFinishedInRound() != 0 ? String.format(" - " + model.getTransFinalResultRound(), model.getFinishedInRound()) : "";
    }
}
