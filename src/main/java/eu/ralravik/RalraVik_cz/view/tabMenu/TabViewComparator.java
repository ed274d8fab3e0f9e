package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.View;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * Tells whether a tab view shows the tab.
 */
public interface TabViewComparator {
	boolean isSame(View tabView, Tab tab);
}
