package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.View;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * A tab view shows the tab when its tag equals the tab's tag.
 */
public class TabViewComparatorImpl implements TabViewComparator {

	@Override
	public boolean isSame(View tabView, Tab tab) {
		return TabTag.makeTagForTab(tab).equals(tabView.getTag());
	}
}
