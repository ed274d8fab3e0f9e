package eu.ralravik.javalib.data.event.highlights;

/**
 * A highlight video of an event.
 */
public interface HighlightModel {
    String getTime();

    String getTitle();

    String getSubtitle1();

    String getSubtitle2();

    String getUrl();

    /**
     * Incident type id of the highlight (goal, card ...), for its icon.
     */
    int getIncidentType();
}
