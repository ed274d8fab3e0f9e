package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.List;

/**
 * What a ParentFragment shows: the header, the tabs and the action bar of one detail page, with
 * the loader that feeds them.
 */
public interface ParentFragmentAdapter<T> {
    Tab getDefaultTab();

    void validateArguments(Bundle arguments);

    boolean compareArguments(Bundle arguments);

    void onSaveInstanceState(Bundle outState);

    Loader<T> makeLoader(Context context);

    int getLoaderId();

    boolean hasData();

    void setData(T data);

    /**
     * @return true when the data is there and loading can be hidden
     */
    boolean onLoadFinished(ParentFragment fragment, T data);

    int getHeaderLayoutId();

    View fillHeaderView(EventListAdapter.EventListSettings settings);

    void fillDetailView(FragmentScrollWrapperView rootView);

    void showHelpScreen();

    void fillActionBar(ActionBarFiller actionBar);

    void clearActionBar(ActionBarFiller actionBar);

    Sport getSport();

    List<Tab> getSortedDetailTabs();

    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);
}
