package eu.ralravik.javalib.tabMenu.tools;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.HashMap;

/**
 * A path is valid when each level's position is a tab of the menu opened by the level above, and
 * it has no levels below a tab without sub menu.
 */
public class MenuOpenPathValidatorImpl implements MenuOpenPathValidator {

    @Override
    public boolean isValid(Menu menu, HashMap<Integer, Integer> openPath) {
        if (menu == null || openPath == null) {
            return false;
        }
        for (int level = 0; level < openPath.size(); level++) {
            Integer position = openPath.get(level);
            if (menu == null || position == null || position < 0 || position >= menu.getMenuTabs().size()) {
                return false;
            }
            Tab tab = menu.getMenuTabs().get(position);
            menu = tab.getMenu().getMenuTabs().isEmpty() ? null : tab.getMenu();
        }
        return true;
    }
}
