package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.HashMap;

/**
 * Builds the league page menu with the configured tabs in scheme order.
 */
public class MenuFactoryImpl implements LeaguePageMenuDataProvider.MenuFactory {

    @Override
    public Menu getMenu(HashMap<TabSchemeItem.Id, TabConfig> tabs) {
        Menu menu = MenuFactory.make();
        for (TabSchemeItem.Id id : TabSchemeItem.Id.values()) {
            TabConfig tabConfig = tabs.get(id);
            if (tabConfig != null) {
                // The scheme id tells which section a tab (or a tab below it) belongs to.
                tabConfig.getTab().setTabSchemeId(id);
                menu.addTab(tabConfig.getTab());
            }
        }
        return menu;
    }
}
