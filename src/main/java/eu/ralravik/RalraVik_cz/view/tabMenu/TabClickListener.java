/*
 * Each tab view gets its own instance, holding the position and level fixed when the instance was
 * created. A click passes that pair to the menu's OnTabClickListener.
 */
package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.View;

import eu.ralravik.javalib.tabMenu.OnTabClickListener;

/**
 * Click listener of one tab view: reports its position and level.
 */
public class TabClickListener implements View.OnClickListener {

	private final int position;
	private final int level;
	private final OnTabClickListener onTabClickListener;

	public TabClickListener(int position, int level, OnTabClickListener onTabClickListener) {
		this.position = position;
		this.level = level;
		this.onTabClickListener = onTabClickListener;
	}

	@Override
	public void onClick(View v) {
		// When no listener was given, a click does nothing.
		if (onTabClickListener != null) {
			onTabClickListener.onTabClick(level, position);
		}
	}
}
