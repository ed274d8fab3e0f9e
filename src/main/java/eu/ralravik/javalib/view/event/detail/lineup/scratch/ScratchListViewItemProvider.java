package eu.ralravik.javalib.view.event.detail.lineup.scratch;

import eu.ralravik.javalib.data.event.lineup.scratch.Player;

/**
 * List rows of the missing players.
 */
public interface ScratchListViewItemProvider<V> {
    V playersRow(Player home, Player away);

    V headerRow(String name);

    V rowDelimiter();
}
