package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.HashMap;

/**
 * The open path of a tab menu: the selected position of each menu level, from level 0.
 */
public interface TabOpenPathTracker {
    HashMap<Integer, Integer> getOpenPath();

    void setOpenPath(HashMap<Integer, Integer> openPath);

    /**
     * Selects the position at the level; the levels below are forgotten.
     */
    void select(int level, int position);

    /**
     * Whether the path leads through tabs of the menu.
     */
    boolean isValidFor(Menu menu);
}
