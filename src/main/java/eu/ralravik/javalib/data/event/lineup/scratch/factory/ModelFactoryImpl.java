/*
 * Makes Scratch objects over unmodifiable copies of the home and away lists, and returns a new
 * PlayerFactoryImpl for each player() call.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.factory;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelFactoryImpl implements ModelFactory {
    @Override
    public ScratchFactory scratch() {
        return new ScratchFactory() {
            @Override
            public Scratch make(List<Player> homePlayers, List<Player> awayPlayers) {
                final List<Player> home = Collections.unmodifiableList(new ArrayList<>(homePlayers));
                final List<Player> away = Collections.unmodifiableList(new ArrayList<>(awayPlayers));
                return new Scratch() {
                    @Override
                    public List<Player> getPlayers(Team team) {
                        // HOME gives the home list; AWAY, and null too, give the away list.
                        return team == Team.HOME ? home : away;
                    }
                };
            }
        };
    }

    @Override
    public PlayerFactory player() {
        // A new instance is returned on each call, so callers share no factory object.
        return new PlayerFactoryImpl();
    }
}
