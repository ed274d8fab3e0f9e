package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;

/**
 * Reuses a row when it has one view per tab and each view matches its tab; the views then get the
 * new tabs' positions and click listeners.
 */
public class MenuViewRecyclerImpl implements MenuViewRecycler {

	private final TabViewComparator tabViewComparator;

	public MenuViewRecyclerImpl(TabViewComparator tabViewComparator) {
		this.tabViewComparator = tabViewComparator;
	}

	@Override
	public boolean recycle(int level, OnTabClickListener onTabClickListener, ArrayList<Tab> tabs, ViewGroup tabhost) {
		if (tabhost == null || tabhost.getChildCount() != tabs.size()) {
			return false;
		}
		for (int i = 0; i < tabs.size(); i++) {
			if (!tabViewComparator.isSame(tabhost.getChildAt(i), tabs.get(i))) {
				return false;
			}
		}
		for (int i = 0; i < tabs.size(); i++) {
			View tabView = tabhost.getChildAt(i);
			tabs.get(i).setPosition(i);
			tabView.setTag(TabTag.makeTagForTab(tabs.get(i)));
			tabView.setOnClickListener(new TabClickListener(i, level, onTabClickListener));
		}
		return true;
	}
}
