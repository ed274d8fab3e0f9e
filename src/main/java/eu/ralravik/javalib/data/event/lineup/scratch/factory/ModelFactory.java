/*
 * Provides the scratch factory and a player factory; ScratchFactory takes the two per-team lists
 * that ScratchBuilder collects.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.factory;

import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;

import java.util.List;

/**
 * Makes the scratch models the builders assemble.
 */
public interface ModelFactory {
    ScratchFactory scratch();

    PlayerFactory player();

    interface ScratchFactory {
        Scratch make(List<Player> homePlayers, List<Player> awayPlayers);
    }
}
