/*
 * Declares the per-tab factories that an event list screen obtains, so each tab can supply its own
 * action bar, menu and data loading. Every method takes the screen's parsed
 * EventListFragmentArguments; the loader is typed to deliver a presenter factory for
 * EventListEntity data.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListDataProviderSettingsFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;

public interface TabDependencyResolver {

    /**
     * Builds the action bar presenter factory for the given filter type, filling the action bar
     * through the given filler.
     */
    ActionBarPresenterFactory<Bundle, EventListEntity> makeActionbarPresenterFactory(FilterType fType, EventListFragmentArguments args, ActionBarFiller filler);

    /**
     * Builds the menu presenter, which reports tab switches to the listener and draws into the
     * menu and tab content views.
     */
    Presenter<Bundle> makeMenuPresenter(EventListFragmentArguments args, OnTabChangedListener listener, MenuView menuView, TabsContentView tabsContentView, EventListDataProviderSettingsFactory settingsFactory);

    /**
     * Creates the loader whose ResponseHolder carries the list presenter factory for this filter
     * type.
     */
    Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> makeLoader(ListFragmentPresenterFactory<Bundle, EventListEntity> pFactory, EventListFragmentArguments args, FilterType fType, Context c);
}
