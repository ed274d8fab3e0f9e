/*
 * Supplies EventLineupProvider instances for detail tab lists. makeEmpty returns one with its own
 * menu, no formations for any tab and no groups.
 */
package eu.ralravik.RalraVik_cz.data.event.lineup;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lineup providers of events.
 */
public class EventLineupProviderFactory {

    /**
     * A provider without formations or groups, for an event whose lineups are not loaded.
     */
    public static EventLineupProvider<TabFragment.TabListableInterface> makeEmpty() {
        return new EventLineupProvider<TabFragment.TabListableInterface>() {
            // Made once per provider, so menu() returns the same instance on every call, and two
            // empty providers never share a menu.
            private final Menu menu = MenuFactory.make();

            @Override
            public Menu menu() {
                return menu;
            }

            @Override
            public List<TabFragment.TabListableInterface> getFormations(Tab tab) {
                // The tab is ignored. The returned empty list and map are immutable, so callers
                // can read them but not add to them.
                return Collections.emptyList();
            }

            @Override
            public Map<GroupType, List<TabFragment.TabListableInterface>> getGroups() {
                return Collections.emptyMap();
            }
        };
    }
}
