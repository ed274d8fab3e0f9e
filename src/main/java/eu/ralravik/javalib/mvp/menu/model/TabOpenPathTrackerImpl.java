/*
 * Keeps the open path as a level-to-position map in one map it owns, which is cleared and refilled
 * but never replaced. getOpenPath hands out that live map, so callers that store it must copy it.
 * Checking the path against a menu is left to the given validator.
 */
package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidator;

import java.util.HashMap;

public class TabOpenPathTrackerImpl implements TabOpenPathTracker {

    private final HashMap<Integer, Integer> openPath = new HashMap<>();
    private final MenuOpenPathValidator validator;

    public TabOpenPathTrackerImpl(MenuOpenPathValidator validator) {
        this.validator = validator;
    }

    public TabOpenPathTrackerImpl(HashMap<Integer, Integer> openPath, MenuOpenPathValidator validator) {
        this(validator);
        setOpenPath(openPath);
    }

    @Override
    public HashMap<Integer, Integer> getOpenPath() {
        return openPath;
    }

    @Override
    public void setOpenPath(HashMap<Integer, Integer> openPath) {
        // Copies the entries instead of keeping the caller's map; null just empties the path.
        this.openPath.clear();
        if (openPath != null) {
            this.openPath.putAll(openPath);
        }
    }

    @Override
    public void select(int level, int position) {
        openPath.put(level, position);
        // Relies on levels being numbered from 0 with no gaps, so the map's size bounds the
        // deepest level. Example: for {0:2,1:1,2:3}, select(0,4) gives size 3, removes levels 3, 2
        // and 1, and leaves {0:4}.
        for (int l = openPath.size(); l > level; l--) {
            openPath.remove(l);
        }
    }

    @Override
    public boolean isValidFor(Menu menu) {
        return validator.isValid(menu, openPath);
    }
}
