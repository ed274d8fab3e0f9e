package eu.ralravik.javalib.tabMenu;

import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.HashMap;

/**
 * A tab of a tab menu; it may hold a sub menu of its own.
 */
public interface Tab {
    String getTitle();

    void setTitle(String title);

    /**
     * Caller's value kept with the tab (e.g. the filter it stands for).
     */
    Object getTag();

    /**
     * The sub menu; empty when the tab has none.
     */
    Menu getMenu();

    /**
     * The menu the tab is in; null until it is added to one.
     */
    Menu getParentMenu();

    void setParentMenu(Menu menu);

    /**
     * Index of the tab in its menu.
     */
    int getPosition();

    void setPosition(int position);

    TabSchemeItem.Id getTabSchemeId();

    void setTabSchemeId(TabSchemeItem.Id id);

    /**
     * Path of positions (by menu level) leading to this tab from the top menu.
     */
    HashMap<Integer, Integer> getOpenPath();
}
