package eu.ralravik.javalib.data.event.lineup.scratch;

/**
 * A titled group of missing players.
 */
public interface PlayersGroup {
    String getTitle();

    PlayerFilter getPlayerFilter();
}
