/*
 * Shows a league stage page with standings, results and fixtures tabs, backed by one loader.
 * onCreate checks the arguments, derives the loader id, restores the active section and wires the
 * loader callback, the section providers and the menu data provider. onCreateView binds the views
 * and attaches a menu presenter. Each finished load updates the action bar, rebuilds the header
 * and feeds the active section's provider to the menu. Switching tabs or asking for more rows
 * restarts that same loader. Presenter state survives view destruction in a field and process
 * recreation in the saved bundle.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.league.page.LeaguePageLoader;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.EventListEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.StandingEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.MenuFactoryImpl;
import eu.ralravik.javalib.mvp.league.page.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.page.presenter.LeaguePageHeaderPresenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuModelUpdater;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaguePageFragment extends LsFragment implements RightPaneFragmentWithTabMenu {

    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_TOURNAMENT_STAGE_ID = "ARG_TOURNAMENT_STAGE_ID";
    private static final String ARG_ACTIVE_SECTION = "ARG_ACTIVE_SECTION";
    private static final String TAG = "tag_league_page_fragment";
    private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";

    /**
     * Created with the fragment and rebound to the new view in every onCreateView.
     */
    private ViewHolder viewHolder = new ViewHolder();
    private int loaderId;
    private LoaderManagerProxy<AbstractLoader.ResponseHolder<LeaguePageEntity>> loaderManagerProxy;
    private LeaguePageLoaderCallback<LeaguePageEntity> loaderCallback;
    private int sportId;
    private String tournamentStageId;
    private MenuModelUpdater<Tab, List<? extends ViewFiller.ViewFill>> menuModel;

    /**
     * Reads the menu view's measured height, so it gives a useful value only after onCreateView
     * has bound viewHolder and the menu has been measured.
     */
    private ListAdapterFactoryImpl.MenuHeightProvider menuHeightProvider = new ListAdapterFactoryImpl.MenuHeightProvider() {
        @Override
        public int getHeight() {
            return viewHolder.menuView.getMeasuredHeight();
        }
    };
    private Presenter<Bundle> presenter;
    /**
     * Set in onDestroyView. getPresenterState prefers it over the saved bundle, so a view
     * recreated in the same fragment instance restores from it.
     */
    private State<Bundle> presenterState;
    private Section activeSection;
    /**
     * Page counter for each section; a missing key means page 0. createLoader reads it for the
     * active section.
     */
    private Map<Section, Integer> pageBySection = new HashMap<>();
    private LeaguePageMenuDataProvider<List<? extends ViewFiller.ViewFill>> leaguePageMenuDataProvider;
    /**
     * Starts at 0 and becomes 1 or 2 after the first standings load; any value other than 1 gives
     * the draw title.
     */
    private int standingInfo;
    private Tab standingsTab;
    private Presenter<Bundle> leagueActionBarPresenter;
    private ActionBarModelImpl actionBarModel;

    /**
     * Acts only when the activity grants this fragment the action bar: it sets the share button's
     * parent to this fragment's root view, then loads the action bar presenter.
     */
    @Override
    protected void onSetActionBar() {
        final SportActivity baseActivity = getBaseActivity();
        if (baseActivity.actionBarAccessPermitted(this)) {
            baseActivity.setShareButtonDetailViewParent((ViewGroup) getView());
            getActionBarPresenter().onLoad(null);
        }
    }

    @Override
    protected void cleanActionBar() {
        getActionBarPresenter().onSave(null);
    }

    /**
     * Builds the presenter on first use, so both onSetActionBar and cleanActionBar can run before
     * any load.
     */
    private Presenter getActionBarPresenter() {
        initActionBar();
        return leagueActionBarPresenter;
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    public static String getTag(String stageId) {
        return TAG + stageId;
    }

    /**
     * onCreate requires both of these keys and throws if either is missing.
     */
    public static Bundle makeArguments(final int sportId, final String stageId) {
        Bundle result = new Bundle();
        result.putInt(ARG_SPORT_ID, sportId);
        result.putString(ARG_TOURNAMENT_STAGE_ID, stageId);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        boolean hasSportId = arguments.containsKey(ARG_SPORT_ID);
        boolean hasStageId = arguments.containsKey(ARG_TOURNAMENT_STAGE_ID);
        // A missing sport id or stage id stops creation with both flags in the message, rather
        // than loading with default values.
        if (!hasSportId || !hasStageId) {
            throw new IllegalStateException("LeaguePageFragment started with insufficient arguments!"
                    + "hasSportId(" + hasSportId + ")"
                    + ",hasStageId(" + hasStageId + ")");
        }
        sportId = arguments.getInt(ARG_SPORT_ID);
        tournamentStageId = arguments.getString(ARG_TOURNAMENT_STAGE_ID);
        // One id serves all three sections, because it is built from the standings loader type and
        // the stage id only. Changing section therefore restarts this loader instead of creating
        // another one.
        loaderId = HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS.getId())
                .addValue(tournamentStageId)
                .toHashCode();
        // After recreation the last active section comes back; a fresh start opens STANDINGS.
        if (savedInstanceState != null) {
            activeSection = (Section) savedInstanceState.getSerializable(ARG_ACTIVE_SECTION);
        } else {
            activeSection = Section.STANDINGS;
        }
        // Runs in onCreate, so loaderCallback and loaderManagerProxy exist before onCreateView and
        // onResume use them.
        initLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state appears only when no entity is cached, so a resume with data already
        // loaded shows the old content at once.
        if (!loaderCallback.hasData()) {
            showLoading();
        }
        loaderManagerProxy.initLoader();
    }

    private void initActionBar() {
        if (leagueActionBarPresenter == null) {
            leagueActionBarPresenter = new ActionBarPresenter<>(
                    getActionBarModel(),
                    getActionBarFiller()
            );
        }
    }

    private ActionBarModelImpl getActionBarModel() {
        if (actionBarModel == null) {
            // Built once per fragment with the two-pane flag, the back icon and the sport. Later
            // loads only update its league name and template id.
            actionBarModel = new ActionBarModelImpl(getBaseActivity().isTwoPane(), R.drawable.layout_back_icon, Sports.getById(sportId));
        }
        return actionBarModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_league_page_layout, container, false);
        ButterKnife.bind(viewHolder, view);

        // initMenu wires the header wrapper to the list, before the adapter factory and click
        // listener are set on that list.
        initMenu();
        viewHolder.tabsContentView.setListAdapterFactory(new ListAdapterFactoryImpl(sportId, menuHeightProvider, new DrawMatchPointerListener(viewHolder.tabsContentView)));
        viewHolder.tabsContentView.setOnItemClickListener(new ContentViewOnItemClickListener(new ContentViewOnItemClickListener.ShowMoreListener() {
            @Override
            public void showMore() {
                // With no stored page, the counter goes from 0 to 1; a second tap stores 2.
                // createLoader reads the new value after the restart.
                int page = 0;
                if (pageBySection.containsKey(activeSection)) {
                    page = pageBySection.get(activeSection);
                }
                pageBySection.put(activeSection, page + 1);
                getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
            }
        }));
        // The menu model lives on the fragment and is kept across view recreation, so data set by
        // earlier loads stays.
        if (menuModel == null) {
            menuModel = new MenuModelImpl<>();
        }
        MenuOpenPathValidatorImpl menuOpenPathValidator = new MenuOpenPathValidatorImpl();
        presenter = new MenuPresenterImpl<>(viewHolder.menuView, viewHolder.tabsContentView, menuModel, menuOpenPathValidator);
        // The presenter is restored from the field state, the saved bundle or an empty bundle, in
        // that order, as chosen by getPresenterState.
        presenter.onLoad(getPresenterState(savedInstanceState));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The state goes into a field, not a bundle, so the next onCreateView of this same
        // instance can restore the menu.
        presenterState = new AdvancedSaveState(new Bundle());
        presenter.onSave(presenterState);
    }

    @Override
    public boolean compareTo(Bundle args) {
        super.compareTo(args);
        String stageId = args.getString(ARG_TOURNAMENT_STAGE_ID);
        // Only the stage id decides the match; the sport id is not compared.
        return tournamentStageId.equals(stageId);
    }

    private State<Bundle> getPresenterState(Bundle savedInstanceState) {
        State<Bundle> presenterState;
        if (this.presenterState != null) {
            presenterState = this.presenterState;
        } else {
            Bundle bundle = null;
            // A saved bundle without ARG_PRESENTER_STATE, or no saved bundle at all, falls back to
            // an empty bundle, so the presenter always gets a state object.
            if (savedInstanceState != null) {
                bundle = savedInstanceState.getBundle(ARG_PRESENTER_STATE);
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            presenterState = new AdvancedSaveState(bundle);
        }
        return presenterState;
    }

    private void initMenu() {
        // The scroll wrapper gets the menu height provider and the list it scrolls with, so the
        // header can move together with the content.
        viewHolder.headerView.setFragment(new ScrollWrapperCallback(menuHeightProvider));
        viewHolder.headerView.setListView(viewHolder.tabsContentView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // presenter is null when no view has been created yet; the section, sport id and stage id
        // are written in any case.
        if (presenter != null) {
            State<Bundle> presenterState = new AdvancedSaveState(new Bundle());
            presenter.onSave(presenterState);
            outState.putBundle(ARG_PRESENTER_STATE, presenterState.getStorage());
        }
        outState.putSerializable(ARG_ACTIVE_SECTION, activeSection);
        outState.putInt(ARG_SPORT_ID, sportId);
        outState.putString(ARG_TOURNAMENT_STAGE_ID, tournamentStageId);
    }

    private void initLoader() {
        // The three providers are created once per fragment and captured by the callback. Results
        // and fixtures use separate instances of the same type, so neither overwrites the other's
        // data.
        final StandingEntityDataProvider standingEntityDataProvider = new StandingEntityDataProvider();
        final EventListEntityDataProvider resultsEntityDataProvider = new EventListEntityDataProvider();
        final EventListEntityDataProvider fixturesEntityDataProvider = new EventListEntityDataProvider();

        loaderCallback = new LeaguePageLoaderCallback<>(loaderId, new LeaguePageLoaderCallback.Callback<LeaguePageEntity>() {
            // False from createLoader until the first onLoadFinished. While it is false,
            // restartLoader requests are dropped, so a load still in flight is not restarted.
            boolean firstOnLoadAfterCreateCalled;
            boolean providerSet;

            @Override
            public void showLoading() {
                LeaguePageFragment.this.showLoading();
            }

            @Override
            public void hideLoading() {
                LeaguePageFragment.this.hideLoading();
            }

            @Override
            public void onLoadFinished(LeaguePageEntity entity) {
                firstOnLoadAfterCreateCalled = true;
                // The menu model receives the menu data provider only on the first finished load,
                // and keeps it after that.
                if (!providerSet) {
                    providerSet = true;
                    menuModel.setData(leaguePageMenuDataProvider);
                }
                final LeaguePageModel leaguePageModel = entity.getLeaguePageModel();
                // The model is updated first and then onSetActionBar re-applies it, so the league
                // name and template show up as soon as data arrives.
                getActionBarModel()
                        .setLeagueName(leaguePageModel.leagueName())
                        .setTemplateId(leaguePageModel.templateId());
                onSetActionBar();

                // A new header presenter is built on every load and loaded at once to push the
                // league and country into the header view.
                new LeaguePageHeaderPresenter<>(
                        new LeaguePageHeaderModelImpl(leaguePageModel.leagueName(), leaguePageModel.countryId(), leaguePageModel.countryName()),
                        viewHolder.leagueHeaderView
                ).onLoad(null);
                LeaguePageMenuDataProvider.SectionDataProvider sectionDataProvider = null;
                // Only the active section's provider is filled, because the loader was created for
                // that section. The standings branch also derives 1 or 2 from the entity and
                // retitles the tab.
                switch (activeSection) {
                    case STANDINGS:
                        standingInfo = getStandingInfo(entity.getStanding());
                        standingsTab.setTitle(getStandingTabTitle(standingInfo));
                        standingEntityDataProvider.setStandingEntity(entity.getStanding());
                        sectionDataProvider = standingEntityDataProvider;
                        break;
                    case RESULTS:
                        resultsEntityDataProvider.setEventListEntity(entity.getResults());
                        sectionDataProvider = resultsEntityDataProvider;
                        break;
                    case FIXTURES:
                        fixturesEntityDataProvider.setEventListEntity(entity.getFixtures());
                        sectionDataProvider = fixturesEntityDataProvider;
                        break;
                }

                // The menu data provider gets the provider for the section that was just loaded.
                leaguePageMenuDataProvider.onLoadFinished(sectionDataProvider);
            }

            @Override
            public void showNetworkError() {
                LeaguePageFragment.this.showNetworkError();
            }

            @Override
            public void restartLoader(int loaderId) {
                if (firstOnLoadAfterCreateCalled) {
                    getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
                }
            }

            @Override
            public Loader<AbstractLoader.ResponseHolder<LeaguePageEntity>> createLoader() {
                // Each new loader clears the first-load flag, then uses the stored page for the
                // active section, or 0 when none is stored.
                firstOnLoadAfterCreateCalled = false;
                int page = 0;
                if (pageBySection.containsKey(activeSection)) {
                    page = pageBySection.get(activeSection);
                }
                return new LeaguePageLoader(getActivity(), tournamentStageId, activeSection, sportId, page);
            }
        }, getLoaderManager());

        LeaguePageMenuDataProvider.SectionUpdateListener<List<? extends ViewFiller.ViewFill>> menuListener = new LeaguePageMenuDataProvider.SectionUpdateListener<List<? extends ViewFiller.ViewFill>>() {
            @Override
            public void requestUpdate(final Section section) {
                // A null section or the same section replays the cached entity. A different
                // section clears the cache and restarts the loader. activeSection is set before
                // the restart, so createLoader builds the loader for the new section.
                if (section == null) {
                    loaderCallback.sendLastData();
                } else {
                    boolean isUpdateNeeded = section != activeSection;
                    activeSection = section;
                    if (isUpdateNeeded) {
                        loaderCallback.reset();
                        getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
                    } else {
                        loaderCallback.sendLastData();
                    }
                }
            }
        };
        // standingInfo is still 0 here, so the tab starts with the draw title until a standings
        // load sets 1 and retitles it.
        standingsTab = TabFactory.make(getStandingTabTitle(standingInfo));
        leaguePageMenuDataProvider = new LeaguePageMenuDataProvider<>(
                standingsTab,
                TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS")),
                TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES")),
                menuListener,
                new MenuFactoryImpl()
        );


        // The proxy wraps the callback; onResume calls initLoader on it, and restarts pass it as
        // the loader callbacks.
        loaderManagerProxy = new LoaderManagerProxy<>(loaderCallback);
    }

    // 1 = standings table, 2 = draw
    private int getStandingInfo(StandingEntity entity) {
        return entity.hasTab(StandingEntity.Tabs.TABLE) ? 1 : 2;
    }

    /**
     * Maps 1 to the standings-table text and every other value to the draw text.
     */
    private String getStandingTabTitle(final int standingInfo) {
        return standingInfo == 1 ? Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE")
                : Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");
    }

    /**
     * ButterKnife binds these fields in onCreateView; until then they are null.
     */
    static class ViewHolder {
        @Bind(R.id.header_view) FragmentScrollWrapperView headerView;
        @Bind(R.id.menu_view) MenuViewImpl menuView;
        @Bind(R.id.content_view) TabListContentView tabsContentView;
        @Bind(R.id.league_header_view) LeagueHeaderView leagueHeaderView;
    }
}
