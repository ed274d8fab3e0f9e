package eu.ralravik.javalib.tabMenu;

import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;

/**
 * The rows of a tab menu shown on screen, one per menu level.
 */
public interface MenuList {
    /**
     * Shows the menu as the row of the level, with the tab at position selected.
     */
    void add(Menu menu, int level, int position, OnTabClickListener onTabClickListener);

    void remove(int level);

    void selectTab(int level, int position);

    void unselectTab(int level, int position);

    int getSize();

    void clear();

    TabOpenPathTracker getTabOpenPathTracker();
}
