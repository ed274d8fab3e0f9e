/*
 * Lets callers choose the item type T for a lineup list: first and later section headers,
 * formation fields, and rows pairing two players.
 */
package eu.ralravik.javalib.view.event.detail.lineup.list;

import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;

public interface ListViewItemProvider<T> {

    T firstSectionHeader(String sectionName);

    T sectionHeader(String sectionName);

    T field(FormationFieldModel model);
    
    T playersRow(Player player1, Player player2);
}
