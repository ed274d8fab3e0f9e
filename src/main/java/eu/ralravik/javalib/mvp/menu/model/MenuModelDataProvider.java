package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

/**
 * Gives the menu opened by a tab (the top menu for null) and the data shown for a tab. Answers
 * come through the listeners, possibly later.
 *
 * @param <K> the tab type
 * @param <D> the data type
 */
public interface MenuModelDataProvider<K, D> {
    void getDataForTab(K tab, DataListener<K, D> listener);

    void getMenu(K tab, MenuListener<K> listener);

    interface DataListener<K, D> {
        void onLoadFinished(K tab, D data);
    }

    interface MenuListener<K> {
        void onLoadFinished(K tab, Menu menu);
    }
}
