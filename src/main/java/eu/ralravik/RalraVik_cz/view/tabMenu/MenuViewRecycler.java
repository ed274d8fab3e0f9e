package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.ViewGroup;

import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;

/**
 * Reuses the tab views of a row for new tabs when they show the same tabs.
 */
public interface MenuViewRecycler {
	/**
	 * @return false when the views do not fit the tabs and the row must be built again
	 */
	boolean recycle(int level, OnTabClickListener onTabClickListener, ArrayList<Tab> tabs, ViewGroup tabhost);
}
