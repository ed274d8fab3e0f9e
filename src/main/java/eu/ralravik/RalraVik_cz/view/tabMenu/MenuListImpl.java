/*
 * Keeps the tab rows of a multi-level tab menu in a map keyed by level. Each row is built through
 * the MenuView passed in, and tab selection for a given level and position is routed to that row's
 * view. It also holds a TabOpenPathTracker, created in the constructor or rebuilt from a map by
 * setTabOpenPathTracker.
 */
package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.ViewGroup;

import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTrackerImpl;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuList;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

import java.util.HashMap;

public class MenuListImpl implements MenuListGetter, MenuList {

    private HashMap<Integer, MenuTabListableImpl> menuList;
    private TabOpenPathTracker tabOpenPathTracker;
    private final MenuView menuView;

    public MenuListImpl(MenuView menuView) {
        this.menuView = menuView;
        this.tabOpenPathTracker = new TabOpenPathTrackerImpl(new MenuOpenPathValidatorImpl());
        // Creates the initial empty map; without it every other method would fail on a null map.
        clear();

    }

    @Override
    public void remove(int level) {
        menuList.remove(level);
    }

    @Override
    public void add(Menu menu, int level, int position, OnTabClickListener onTabClickListener) {
        MenuTabListableImpl mtl = menuView.initTabs(menu, position, level, onTabClickListener);
        // A second add for the same level replaces that level's entry.
        menuList.put(level, mtl);
    }

    @Override
    public void selectTab(int level, int position) {
        // The level must have been added first, and position must index a child of its tabhost.
        menuView.selectTab((ViewGroup) menuList.get(level).tabhost.getChildAt(position));
    }

    @Override
    public void unselectTab(int level, int position) {
        menuView.unselectTab((ViewGroup) menuList.get(level).tabhost.getChildAt(position));
    }

    @Override
    public int getSize() {
        return menuList.size();
    }

    @Override
    public void clear() {
        // Replaces the map rather than emptying it, so a map obtained earlier from getMenuList
        // keeps its old entries.
        menuList = new HashMap<Integer, MenuTabListableImpl>();
    }

    @Override
    public HashMap<Integer, MenuTabListableImpl> getMenuList() {
        return menuList;
    }

    @Override
    public TabOpenPathTracker getTabOpenPathTracker() {
        return tabOpenPathTracker;
    }

    public void setTabOpenPathTracker(HashMap<Integer, Integer> map){
        this.tabOpenPathTracker = new TabOpenPathTrackerImpl(map, new MenuOpenPathValidatorImpl());
    }

}
