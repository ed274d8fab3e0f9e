package eu.ralravik.javalib.data.event.lineup.list;

import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;
import java.util.Map;

/**
 * List rows of the lineups tab: the field of the chosen formation and the player groups.
 */
public interface EventLineupProvider<T> {
    Menu menu();

    List<T> getFormations(Tab tab);

    Map<GroupType, List<T>> getGroups();
}
