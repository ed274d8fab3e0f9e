package eu.ralravik.javalib.tabMenu.tools;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.HashMap;

/**
 * Tells whether an open path (position by menu level) leads through existing tabs of a menu.
 */
public interface MenuOpenPathValidator {
    boolean isValid(Menu menu, HashMap<Integer, Integer> openPath);
}
