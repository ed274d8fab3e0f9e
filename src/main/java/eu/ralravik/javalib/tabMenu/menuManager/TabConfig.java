package eu.ralravik.javalib.tabMenu.menuManager;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * Title and tab of an entry of a tab scheme.
 */
public interface TabConfig {
    String getTitle();

    Tab getTab();
}
