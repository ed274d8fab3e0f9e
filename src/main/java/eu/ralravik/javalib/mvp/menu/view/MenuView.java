package eu.ralravik.javalib.mvp.menu.view;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;

/**
 * Shows the rows of a tab menu, one per level.
 */
public interface MenuView {
    /**
     * Shows the menu as the row of the level with the tab at position selected.
     */
    void setMenu(int level, Menu menu, int position, OnTabClickListener onTabClickListener);

    /**
     * Removes the rows of this level and below.
     */
    void removeMenus(int fromLevel);
}
