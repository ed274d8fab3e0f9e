package eu.ralravik.javalib.data.event.formatter;

/**
 * Aussie rules score of both teams, as "goals.behinds.points" strings.
 */
public interface AussieRulesEventResultModel {
    String getHomeResult();

    String getAwayResult();
}
