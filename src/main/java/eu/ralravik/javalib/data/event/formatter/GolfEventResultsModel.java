package eu.ralravik.javalib.data.event.formatter;

/**
 * Model for formatting event results
 */
public interface GolfEventResultsModel {

    /**
     * @return if provided event is national tournament
     */
    boolean isNationalEvent();

    /**
     * @return score for home team
     */
    String getHomeResult();


    /**
     * @return score for away team
     */
    String getAwayResult();

    /**
     * @return if event is playing
     */
    boolean isLive();

    /**
     * @return final score of home team
     */
    String getHomeResultFinal();

    /**
     * @return final score of away team
     */
    String getAwayResultFinal();

    /**
     * @return a tru if provided event has final score
     */
    boolean hasFinalResult();

}
