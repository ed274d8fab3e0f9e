package eu.ralravik.javalib.data.event.lineup;

import java.util.List;

/**
 * A named group of lineup players (starting lineups, substitutes, coaches ...).
 */
public interface Group {
    String getName();

    GroupType getType();

    List<Player> getPlayers(Team team);
}
