package eu.ralravik.javalib.data.event.formatter;

/**
 * Formats event score for Aussie rules sport
 */
public class AussieRulesEventResultsFormatter {

    /**
     * @param model to be formated
     * @return formated String array
     */
    public String[] format(AussieRulesEventResultModel model) {
        return new String[]{formatScorePart(model.getHomeResult()), formatScorePart(model.getAwayResult())};
    }

    private String formatScorePart(String result) {
        // A null result is returned unchanged.
        if (result != null) {
            // Expects at least four dot-separated parts. For "..5.17" the parts become "", "0",
            // "5", "17", and the output is "0.5 (17)".
            String[] homeParts = getScoreParts(result);

            // if the first part is empty, leave it out of the formatted score
            if (homeParts[0].length() == 0) {
                result = String.format("%s.%s (%s)", homeParts[1], homeParts[2], homeParts[3]);
            } else {
                result = String.format("%s.%s.%s (%s)", homeParts[0], homeParts[1], homeParts[2], homeParts[3]);
            }
        }

        return result;

    }

    private String[] getScoreParts(String score) {
        // split the score, retain empty parts; empty parts after the first become "0"
        String[] parts = score.split("\\.", -1);

        // Index 0 is skipped because formatScorePart checks whether it is empty to decide whether
        // to drop it.
        for (int i = 1; i < parts.length; i++) {
            if ("".equals(parts[i])) {
                parts[i] = "0";
            }
        }

        return parts;
    }

}
