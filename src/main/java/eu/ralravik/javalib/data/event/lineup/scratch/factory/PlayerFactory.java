/*
 * Single creation point for Player objects, taking values in team, countryId, name, isUnsure
 * order.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.factory;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

public interface PlayerFactory {
    Player make(Team team, int countryId, String name, boolean isUnsure);
}
