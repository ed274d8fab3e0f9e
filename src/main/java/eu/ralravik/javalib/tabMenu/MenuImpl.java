/*
 * Keeps one row's tabs in order and links each added tab to this menu and its index; only a sub
 * menu has a parent tab.
 */
package eu.ralravik.javalib.tabMenu;

import java.util.ArrayList;

public class MenuImpl implements Menu {

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final Tab parentTab;
    private Tab defaultTab;
    private int level;

    public MenuImpl(Tab parentTab) {
        this.parentTab = parentTab;
    }

    @Override
    public void addTab(Tab tab) {
        // The size before adding becomes the index: 0, 1, 2 and so on.
        tab.setPosition(tabs.size());
        tab.setParentMenu(this);
        tabs.add(tab);
    }

    @Override
    public ArrayList<Tab> getMenuTabs() {
        // Callers get the live list, not a copy.
        return tabs;
    }

    @Override
    public Tab getDefaultTab() {
        // A default tab not in the list falls back to the first tab; an empty menu gives null.
        if (defaultTab != null && tabs.contains(defaultTab)) {
            return defaultTab;
        }
        return tabs.isEmpty() ? null : tabs.get(0);
    }

    @Override
    public void setDefaultTab(Tab tab) {
        this.defaultTab = tab;
    }

    @Override
    public Tab getParentTab() {
        return parentTab;
    }

    @Override
    public boolean hasSubMenu() {
        for (Tab tab : tabs) {
            if (!tab.getMenu().getMenuTabs().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }
}
