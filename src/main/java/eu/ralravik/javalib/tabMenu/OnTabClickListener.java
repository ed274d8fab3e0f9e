package eu.ralravik.javalib.tabMenu;

/**
 * Told of a click on the tab at the position in the menu row of the level.
 */
public interface OnTabClickListener {
    void onTabClick(int level, int position);
}
