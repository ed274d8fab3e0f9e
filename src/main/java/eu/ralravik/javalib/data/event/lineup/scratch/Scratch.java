package eu.ralravik.javalib.data.event.lineup.scratch;

import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.List;

/**
 * Missing (injured, suspended) players of both teams.
 */
public interface Scratch {
    List<Player> getPlayers(Team team);
}
