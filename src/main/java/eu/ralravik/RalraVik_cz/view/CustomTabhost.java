/*
 * Builds a tab helper over a list view, where a menu is a tree of tabs and each level of the open
 * path gets its own row list. open walks down from the root menu and picks a position at each
 * level. It tries the requested path first, then the position last opened at that level, then the
 * level's default tab, and stops at a tab without subtabs. The chosen positions become the open
 * path, rows deeper than the walk are removed, and the last tab reached becomes the final tab
 * reported to the listener. A tab click keeps the path above its level and reopens from there.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.Activity;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.view.tabMenu.MenuListImpl;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListable;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuViewImpl;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab menu of the event detail tabs, whose rows are shown as items of the tab's list.
 */
public final class CustomTabhost {

    /**
     * Keeps the rows of the open path of a menu and the tab it ends in (the final tab).
     */
    public interface TabsHelper {
        /**
         * Shows the rows along the path (position per level) of the menu; where the path ends,
         * the position last opened at that level is used, otherwise the default tab.
         */
        void open(HashMap<Integer, Integer> openPath, Menu menu);

        HashMap<Integer, Integer> getOpenPath();

        /**
         * Positions last opened at each level.
         */
        HashMap<Integer, Integer> getOpenTabs();

        void setOpenTabs(HashMap<Integer, Integer> openTabs);

        HashMap<Integer, MenuTabListableImpl> getMenuList();

        /**
         * Opens the tab and tells the listener.
         */
        void setFinalTab(Tab tab);

        void setOnTabChangedListener(OnTabChangedListener listener);

        /**
         * Tells the listener the final tab.
         */
        void callOnTabChanged();
    }

    /**
     * Chains the list view, the activity and the row prototype class into a menu view, a menu list
     * and a helper. Each call gives an independent helper with empty paths.
     */
    public static TabsHelper makeTabhost(ListView listView, Class<? extends MenuTabListable> menuTabListablePrototype, Activity activity) {
        return new TabsHelperImpl(new MenuListImpl(new MenuViewImpl(listView, activity, menuTabListablePrototype)));
    }

    private static final class TabsHelperImpl implements TabsHelper {

        /**
         * Holds one row list per open level, keyed by level.
         */
        private final MenuListImpl menuList;
        private final HashMap<Integer, Integer> openPath = new HashMap<>();
        /**
         * Positions last chosen per depth, shared by every branch, so a later walk at that depth
         * starts from them.
         */
        private final HashMap<Integer, Integer> openTabs = new HashMap<>();
        private Menu menu;
        private Tab finalTab;
        private OnTabChangedListener listener;

        private final OnTabClickListener onTabClickListener = new OnTabClickListener() {
            @Override
            public void onTabClick(int level, int position) {
                // Copies the open positions above the clicked level and sets the clicked one,
                // leaving deeper levels for open to refill from openTabs or the defaults. Example:
                // open path {0:1, 1:2, 2:0} and a click at level 1, position 3 give {0:1, 1:3}.
                HashMap<Integer, Integer> path = new HashMap<>();
                for (int l = 0; l < level; l++) {
                    path.put(l, openPath.get(l));
                }
                path.put(level, position);
                open(path, menu);
                callOnTabChanged();
            }
        };

        TabsHelperImpl(MenuListImpl menuList) {
            this.menuList = menuList;
        }

        @Override
        public void open(HashMap<Integer, Integer> path, Menu menu) {
            // Remembered so that tab clicks and setFinalTab can reopen the same menu.
            this.menu = menu;
            HashMap<Integer, Integer> newPath = new HashMap<>();
            Menu levelMenu = menu;
            Tab tab = null;
            int level = 0;
            // A null submenu or one without tabs ends the walk, so the tab chosen last is a leaf.
            while (levelMenu != null && !levelMenu.getMenuTabs().isEmpty()) {
                ArrayList<Tab> tabs = levelMenu.getMenuTabs();
                Integer position = path != null ? path.get(level) : null;
                // A missing or out-of-range position falls back first to the position last opened
                // at this level and then to the default tab's index.
                if (position == null || position < 0 || position >= tabs.size()) {
                    position = openTabs.get(level);
                }
                if (position == null || position < 0 || position >= tabs.size()) {
                    position = tabs.indexOf(levelMenu.getDefaultTab());
                }
                newPath.put(level, position);
                // Recorded even for levels that a later walk removes, so returning to that depth
                // reopens the same position.
                openTabs.put(level, position);
                // The level's rows are handed to the menu list along with the shared click
                // listener, which reports clicks by level and position.
                menuList.add(levelMenu, level, position, onTabClickListener);
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == position) {
                        menuList.selectTab(level, i);
                    } else {
                        menuList.unselectTab(level, i);
                    }
                }
                tab = tabs.get(position);
                levelMenu = tab.getMenu();
                level++;
            }
            // Iterates over a copy of the keys because rows are removed in the loop; every level
            // at or below the walk's depth is dropped.
            for (Integer l : new ArrayList<>(menuList.getMenuList().keySet())) {
                if (l >= level) {
                    menuList.remove(l);
                }
            }
            openPath.clear();
            openPath.putAll(newPath);
            // Stays null when the root menu is null or has no tabs, and the listener then receives
            // null.
            finalTab = tab;
        }

        @Override
        public HashMap<Integer, Integer> getOpenPath() {
            // Both getters return copies, so callers cannot change the helper's paths through
            // them.
            return new HashMap<>(openPath);
        }

        @Override
        public HashMap<Integer, Integer> getOpenTabs() {
            return new HashMap<>(openTabs);
        }

        @Override
        public void setOpenTabs(HashMap<Integer, Integer> openTabs) {
            // Replaces the remembered positions, for example to restore them before the first
            // open.
            this.openTabs.clear();
            this.openTabs.putAll(openTabs);
        }

        @Override
        public HashMap<Integer, MenuTabListableImpl> getMenuList() {
            return menuList.getMenuList();
        }

        @Override
        public void setFinalTab(Tab tab) {
            // Reopens along the path the tab stores, with the menu of the last open call, and then
            // tells the listener the resulting final tab.
            open(tab.getOpenPath(), menu);
            callOnTabChanged();
        }

        @Override
        public void setOnTabChangedListener(OnTabChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void callOnTabChanged() {
            if (listener != null) {
                listener.onTabChanged(finalTab);
            }
        }
    }
}
