/*
 * Stacks one row view per menu level in a vertical layout, each at the child index of its level or
 * at the end when lower levels have no row yet. A MenuListImpl keeps the menu of each level and is
 * built on first use. setMenu records a level's menu, selects only the tab at the given position
 * and places that level's container. removeMenus trims both the child views and the list entries
 * from a level down.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.view.tabMenu.MenuListImpl;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListable;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;

import java.util.ArrayList;

/**
 * Layout showing the rows of a tab menu under each other, level 0 on top. The rows are built from
 * the tab prototype (its layouts); without one, MenuTabListableImpl is used.
 */
public class MenuViewImpl extends LinearLayout implements MenuView {

    /**
     * Null until setTabPrototype runs, either called directly or from the first setMenu with the
     * default row class.
     */
    private MenuListImpl menuList;

    public MenuViewImpl(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MenuViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the class the rows are made of; rows shown before are dropped.
     */
    public void setTabPrototype(Class<? extends MenuTabListable> tabPrototype) {
        removeAllViews();
        // The fully qualified name is needed because the tab-menu view has the same simple name as
        // this class; it is bound to this layout.
        menuList = new MenuListImpl(new eu.ralravik.RalraVik_cz.view.tabMenu.MenuViewImpl(this, getContext(), tabPrototype));
    }

    @Override
    public void setMenu(int level, Menu menu, int position, OnTabClickListener onTabClickListener) {
        if (menuList == null) {
            setTabPrototype(MenuTabListableImpl.class);
        }
        menuList.add(menu, level, position, onTabClickListener);
        // Exactly one tab ends up selected; a position outside 0..size-1 leaves every tab of the
        // level unselected.
        for (int i = 0; i < menu.getMenuTabs().size(); i++) {
            if (i == position) {
                menuList.selectTab(level, i);
            } else {
                menuList.unselectTab(level, i);
            }
        }
        View container = menuList.getMenuList().get(level).getContainer();
        // A container already under this layout stays where it is; otherwise it is detached from
        // its old parent first, since a view can have only one parent.
        if (container.getParent() != this) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // Replaces the row at this level; the min keeps the index valid when lower levels are
            // missing, e.g. level 2 with one child is added at index 1.
            if (level < getChildCount()) {
                removeViewAt(level);
            }
            addView(container, Math.min(level, getChildCount()));
        }
    }

    @Override
    public void removeMenus(int fromLevel) {
        // Removing from the end keeps the indexes of lower levels in place; fromLevel 0 removes
        // everything.
        while (getChildCount() > fromLevel) {
            removeViewAt(getChildCount() - 1);
        }
        if (menuList != null) {
            // Loops over a copy of the keys, so removing entries cannot disturb the iteration.
            for (Integer level : new ArrayList<>(menuList.getMenuList().keySet())) {
                if (level >= fromLevel) {
                    menuList.remove(level);
                }
            }
        }
    }
}
