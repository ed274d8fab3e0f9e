package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.Player;

/**
 * Jersey drawable of a player on the lineup field.
 */
public interface PlayerJerseyResolver {
    int getJersey(Player player);
}
