/*
 * Creates a new PlayerImpl on every make call, passing the four arguments through in the same
 * order without checks.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.factory;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.PlayerImpl;

public class PlayerFactoryImpl implements PlayerFactory {
    @Override
    public Player make(Team team, int countryId, String name, boolean isUnsure) {
        return new PlayerImpl(team, countryId, name, isUnsure);
    }
}
