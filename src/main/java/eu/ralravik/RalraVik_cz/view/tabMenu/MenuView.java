package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.ViewGroup;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;

/**
 * Builds the tab rows of a menu.
 */
public interface MenuView {
	/**
	 * The row of the level showing the menu with the tab at position selected.
	 */
	MenuTabListableImpl initTabs(Menu menu, int position, int level, OnTabClickListener onTabClickListener);

	void selectTab(ViewGroup tab);

	void unselectTab(ViewGroup tab);
}
