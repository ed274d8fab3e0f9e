package eu.ralravik.javalib.tabMenu;

/**
 * Told which tab is open now.
 */
public interface OnTabChangedListener {
    void onTabChanged(Tab tab);
}
