package eu.ralravik.javalib.tabMenu;

import java.util.ArrayList;

/**
 * Tabs shown in one row.
 */
public interface Menu {
    /**
     * Adds the tab at the end; its position and parent menu are set.
     */
    void addTab(Tab tab);

    ArrayList<Tab> getMenuTabs();

    /**
     * The tab opened when nothing else was chosen: the one set, otherwise the first.
     */
    Tab getDefaultTab();

    void setDefaultTab(Tab tab);

    /**
     * The tab whose sub menu this is; null for a top menu.
     */
    Tab getParentTab();

    /**
     * Whether a tab of the menu has a sub menu.
     */
    boolean hasSubMenu();

    int getLevel();

    void setLevel(int level);
}
