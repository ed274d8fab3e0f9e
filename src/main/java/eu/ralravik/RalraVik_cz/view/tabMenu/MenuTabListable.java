package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.ViewGroup;

/**
 * One row of a tab menu: its layouts and the container built from them.
 */
public interface MenuTabListable {
	ViewGroup getContainer();

	int getLayoutResource();

	int getTabLayoutResource();

	int getBackgroundResource();

	void setBackgroundResource(int backgroundResource);
}
