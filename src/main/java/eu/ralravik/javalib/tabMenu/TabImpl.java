/*
 * A titled tab with an optional fixed tag and its own sub menu, created with it. MenuImpl.addTab
 * fills in the parent menu and position, and getOpenPath climbs those links to build the
 * level-to-position path.
 */
package eu.ralravik.javalib.tabMenu;

import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabImpl implements Tab {

    private String title;
    private final Object tag;
    private final Menu menu;
    private Menu parentMenu;
    private int position;
    private TabSchemeItem.Id tabSchemeId;

    public TabImpl(String title, Object tag) {
        this.title = title;
        this.tag = tag;
        // Each tab makes its own empty sub menu with this tab as parent, so getMenu never returns
        // null.
        this.menu = new MenuImpl(this);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public Menu getParentMenu() {
        return parentMenu;
    }

    @Override
    public void setParentMenu(Menu menu) {
        this.parentMenu = menu;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public TabSchemeItem.Id getTabSchemeId() {
        return tabSchemeId;
    }

    @Override
    public void setTabSchemeId(TabSchemeItem.Id id) {
        this.tabSchemeId = id;
    }

    @Override
    public HashMap<Integer, Integer> getOpenPath() {
        // Positions from this tab up to the top menu, then numbered from the top (level 0).
        List<Integer> positions = new ArrayList<>();
        // Stops at a tab not yet added or at a menu without a parent tab; e.g. position 2 in the
        // sub menu of top tab 1 gives {0=1, 1=2}, and an unadded tab gives an empty map.
        for (Tab t = this; t != null && t.getParentMenu() != null; t = t.getParentMenu().getParentTab()) {
            positions.add(0, t.getPosition());
        }
        HashMap<Integer, Integer> openPath = new HashMap<>();
        for (int level = 0; level < positions.size(); level++) {
            openPath.put(level, positions.get(level));
        }
        return openPath;
    }

    @Override
    public String toString() {
        // May be null when no title was given.
        return title;
    }
}
