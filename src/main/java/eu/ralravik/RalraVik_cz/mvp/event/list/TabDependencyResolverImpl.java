/*
 * Builds the collaborators of an event list fragment from its arguments: an action bar presenter
 * factory and a data loader, each picked by the loader type, and a tab menu presenter that is real
 * only on the my-games tab. The two factory methods switch over the same four loader types and
 * throw IllegalStateException for any other. The menu presenter shares an
 * EventListDataProviderSettingsFactory with the caller. Picking a tab writes the chosen FilterType
 * into that factory and then notifies the OnTabChangedListener, so settings built from the factory
 * afterwards follow the selected tab.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.EventListPresenterLoader;
import eu.ralravik.RalraVik_cz.loader.LiveEventListPresenterLoader;
import eu.ralravik.RalraVik_cz.loader.MyGamesPresenterLoader;
import eu.ralravik.RalraVik_cz.loader.StageEventListPresenterLoader;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListDataProviderSettingsFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.event.list.presenter.LiveActionBarPresenterFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.presenter.MatchesActionBarPresenterFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.presenter.MyGamesActionBarPresenterFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.presenter.StageEventsActionBarPresenterFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;

public class TabDependencyResolverImpl implements TabDependencyResolver {

    @Override
    public ActionBarPresenterFactory<Bundle, EventListEntity> makeActionbarPresenterFactory(
            FilterType filterType,
            EventListFragmentArguments eventListFragmentArguments,
            ActionBarFiller actionBarFiller) {

        // Matches need a sport-specific title resolver, looked up through the Dependency registry
        // for the sport id; the other three cases build their factories straight from the
        // arguments. Each case returns, so only an unlisted loader type reaches the throw below,
        // while a null loader type throws NullPointerException at the switch itself.
        switch (eventListFragmentArguments.getLoaderType()) {
            case EVENT_LIST_MATCHES:
                ActionBarTitleResolver stageListActionBarTitleResolver = Dependency.getForConfig(
                        DependencyConfig.forSport(Sports.getById(eventListFragmentArguments.getSportId()))
                ).getStageListActionBarTitleResolver();
                return new MatchesActionBarPresenterFactoryImpl(
                        eventListFragmentArguments.getLeagueId(),
                        eventListFragmentArguments.getDay(),
                        actionBarFiller,
                        eventListFragmentArguments.getSportId(),
                        stageListActionBarTitleResolver
                );
            case EVENT_LIST_LIVE:
                return new LiveActionBarPresenterFactoryImpl(actionBarFiller, eventListFragmentArguments.getSportId());
            case EVENT_LIST_MYGAMES:
                return new MyGamesActionBarPresenterFactoryImpl(actionBarFiller, filterType, eventListFragmentArguments.getSportId());
            case STAGE_EVENT_LIST:
                return new StageEventsActionBarPresenterFactoryImpl(eventListFragmentArguments.getStageId(), eventListFragmentArguments.getDay(), actionBarFiller, eventListFragmentArguments.getSportId());
        }

        throw new IllegalStateException("Invalid loader: '" + eventListFragmentArguments.getLoaderType() + "'!");
    }

    @Override
    public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> makeLoader(ListFragmentPresenterFactory<Bundle, EventListEntity> eventListEventListFragmentPresenterFactory, EventListFragmentArguments eventListFragmentArguments, FilterType mygamesType, Context context) {

        // Every loader gets the ODDS_IN_LIST setting as read at the moment the loader is built.
        // The my-games loader takes its show flags from mygamesType instead of the fragment
        // arguments, so for that loader type mygamesType must be non-null.
        switch (eventListFragmentArguments.getLoaderType()) {
            case EVENT_LIST_MATCHES:
                return new EventListPresenterLoader(
                        context,
                        eventListFragmentArguments.getSportId(),
                        eventListFragmentArguments.getDay(),
                        eventListFragmentArguments.getTemplateId(),
                        eventListEventListFragmentPresenterFactory,
                        Settings.getBool(Settings.Keys.ODDS_IN_LIST)
                );
            case EVENT_LIST_LIVE:
                return new LiveEventListPresenterLoader(
                        context,
                        eventListFragmentArguments.getSportId(),
                        eventListEventListFragmentPresenterFactory,
                        Settings.getBool(Settings.Keys.ODDS_IN_LIST)
                );
            case EVENT_LIST_MYGAMES:
                return new MyGamesPresenterLoader(context,
                        mygamesType.showMyGames,
                        mygamesType.showMyTeams,
                        eventListEventListFragmentPresenterFactory,
                        Settings.getBool(Settings.Keys.ODDS_IN_LIST)
                );
            case STAGE_EVENT_LIST:
                return new StageEventListPresenterLoader(context,
                        eventListFragmentArguments.getStageId(),
                        eventListFragmentArguments.getSportId(),
                        eventListEventListFragmentPresenterFactory,
                        Settings.getBool(Settings.Keys.ODDS_IN_LIST)
                );
        }

        throw new IllegalStateException("Invalid loader: '" + eventListFragmentArguments.getLoaderType() + "'!");
    }

    @Override
    public Presenter<Bundle> makeMenuPresenter(
            EventListFragmentArguments eventListFragmentArguments,

            OnTabChangedListener onTabChangedListener,
            MenuView menuView,
            TabsContentView tabsContentView,
            final EventListDataProviderSettingsFactory eventListProviderSettingsFactory
    ) {
        // Any tab other than my games gets a presenter whose save and load do nothing, so callers
        // always receive a non-null presenter.
        if (eventListFragmentArguments.getTab() != TabTypes.MYGAMES) {
            return new EmptyPresenter();
        }
        // Two top-level tabs: my games, and my teams, which carries a nested menu of three
        // sub-filters. Each tab's label is its FilterType label in upper case, and its tag is the
        // FilterType itself, which getDataForTab casts back.
        final Menu menu = MenuFactory.make();
        menu.addTab(TabFactory.make(FilterType.FILTER_MYGAMES.label.toUpperCase(), FilterType.FILTER_MYGAMES));
        Tab myTeamsTab = TabFactory.make(FilterType.FILTER_MYTEAMS.label.toUpperCase(), FilterType.FILTER_MYTEAMS);

        Menu myTeamsMenu = myTeamsTab.getMenu();
        myTeamsMenu.addTab(TabFactory.make(FilterType.FILTER_MY_TEAMS_ALL_MATCHES.label.toUpperCase(), FilterType.FILTER_MY_TEAMS_ALL_MATCHES));
        myTeamsMenu.addTab(TabFactory.make(FilterType.FILTER_MY_TEAMS_TODAY.label.toUpperCase(), FilterType.FILTER_MY_TEAMS_TODAY));
        myTeamsMenu.addTab(TabFactory.make(FilterType.FILTER_MY_TEAMS_LIVE.label.toUpperCase(), FilterType.FILTER_MY_TEAMS_LIVE));
        menu.addTab(myTeamsTab);

        MenuModelDataProvider dataProvider = new MenuModelDataProvider<Tab, EventListEntity>() {
            @Override
            public void getDataForTab(Tab menuKey, DataListener<Tab, EventListEntity> listener) {
                // A null key is ignored. Selecting the tab whose filter is already current does
                // nothing, so onTabChanged fires only on a real change. The filter is stored
                // before the listener is called, so a listener that builds settings from the
                // factory sees the new value.
                if (menuKey != null) {
                    FilterType tag = (FilterType) menuKey.getTag();
                    if (tag != eventListProviderSettingsFactory.getCurrentFilter()) {
                        eventListProviderSettingsFactory.setCurrentFilter(tag);
                        onTabChangedListener.onTabChanged(menuKey);
                    }
                }
            }

            @Override
            public void getMenu(Tab menuKey, MenuListener<Tab> listener) {
                // Every key receives the same full menu instance built above, whatever tab is
                // asked for.
                listener.onLoadFinished(menuKey, menu);
            }
        };
        // Puts the factory in step with the first tab. A first getDataForTab for the my-games tab
        // then matches and raises no tab change, while picking my teams sets FILTER_MYTEAMS and
        // fires onTabChanged once.
        eventListProviderSettingsFactory.setCurrentFilter(FilterType.FILTER_MYGAMES);
        MenuModelImpl menuModel = new MenuModelImpl<>();
        menuModel.setData(dataProvider);
        return new MenuPresenterImpl<>(
                menuView,
                tabsContentView,
                menuModel
        );
    }

    /**
     * Presenter for tabs without a menu; it keeps no state, so saving and loading have nothing to
     * do.
     */
    private static class EmptyPresenter implements Presenter<Bundle> {
        @Override
        public void onSave(State<Bundle> state) {
            // nop
        }

        @Override
        public void onLoad(State<Bundle> state) {
            // nop
        }
    }
}
