package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.List;

/**
 * What a TabFragment shows: the rows and menu of one tab, with the loader that feeds them.
 */
public interface TabFragmentAdapter<T> {
    Tab getTab();

    void validateArguments(Bundle arguments);

    boolean compareArguments(Bundle arguments);

    void onSaveInstanceState(Bundle outState);

    Loader<T> makeLoader(Context context);

    int getLoaderId();

    boolean hasData();

    void setData(T data);

    /**
     * @return true when the data holds this tab and the rows can be built
     */
    boolean onLoadFinished(T data);

    void onViewReady(TabFragment fragment);

    List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab menuTab);

    Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab menuTab);

    int getTabBackground(eu.ralravik.javalib.tabMenu.Tab menuTab);

    int getDay();

    int getSportId();
}
