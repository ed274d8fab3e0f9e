package eu.ralravik.javalib.data.event.lineup;

import java.util.List;

/**
 * Lineups of an event: formations drawn on the field and the player groups listed under it.
 */
public interface Lineup {
    String getFormationName();

    List<Formation> getFormations();

    List<Group> getGroups();

    /**
     * Time the lineup was built, so a field view can tell a new lineup from the one it shows.
     */
    long lastUpdate();
}
