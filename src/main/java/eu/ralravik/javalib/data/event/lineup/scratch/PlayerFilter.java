package eu.ralravik.javalib.data.event.lineup.scratch;

/**
 * Picks the missing players of one group.
 */
public interface PlayerFilter {
    boolean accept(Player player);
}
