/*
 * Wraps a title and a tab in an anonymous TabConfig that returns both unchanged; the title need
 * not match the tab's own.
 */
package eu.ralravik.javalib.tabMenu.menuManager;

import eu.ralravik.javalib.tabMenu.Tab;

public class TabConfigFactory {

    public static TabConfig make(final String title, final Tab tab) {
        return new TabConfig() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public Tab getTab() {
                return tab;
            }
        };
    }
}
