package eu.ralravik.RalraVik_cz.view.tabMenu;

import java.util.HashMap;

/**
 * Gives the rows of a tab menu by level.
 */
public interface MenuListGetter {
	HashMap<Integer, MenuTabListableImpl> getMenuList();
}
