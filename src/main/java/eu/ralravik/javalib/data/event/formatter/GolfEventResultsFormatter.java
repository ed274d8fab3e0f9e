/*
 * Formats a golf result into a two-slot array. Live events show the home and away results.
 * Finished events that have a final result and are not national show the home final score in slot
 * 0, with the away final score in parentheses when it is non-empty. Any other event gets both
 * slots null.
 */
package eu.ralravik.javalib.data.event.formatter;

/**
 * Formats event score for Golf sport
 */
public class GolfEventResultsFormatter {
    /**
     * @param model to be formatted
     * @return formatted String array
     */
    public String[] format(GolfEventResultsModel model) {
        String[] texts = new String[2];
        if (model.isLive()) {
            texts[0] = model.getHomeResult();
            texts[1] = model.getAwayResult();
        } else {
            // Events without a final result, and national events, return the array with both slots
            // still null.
            if (!model.hasFinalResult() || model.isNationalEvent()) {
                return texts;
            }
            String awayResultFinal = model.getAwayResultFinal();
            // With home final "-5" and away final "280" the pattern "%s (%s)" gives "-5 (280)"; a
            // null or empty away value gives just "-5".
            String finalScore = (awayResultFinal != null && awayResultFinal.length() > 0)
                    ? "%s" +  " (%s)"
                    : "%s";
            String homeText = String.format(finalScore, model.getHomeResultFinal(), awayResultFinal);
            texts[0] = homeText;
        }

        return texts;
    }
}
