/*
 * Fragment that shows one ranking list through the MVP base class. onLoad restores
 * RankingFragmentArguments from a nested bundle. onCreatePresenterLoader then builds the
 * action-bar presenter factory, which differs between two-pane and single-pane layouts, along with
 * the row-based entity factory, the model and the navigator, and hands them to an
 * MVPRankingListLoader. onCreateView builds the sticky list view that getPresenterView returns.
 * getPresenterLoaderId and onCreatePresenterLoader both read rankingFragmentArguments, so onLoad
 * must have run first, and getActionBarPresenter relies on the factory assigned in
 * onCreatePresenterLoader.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPRankingListLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilderFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.border.EventListBorderImpl;
import eu.ralravik.RalraVik_cz.view.rankingList.RowFactoryImpl;
import eu.ralravik.javalib.data.ranking.ParticipantPageEnableResolverImpl;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RankingListFragment
        extends MVPFragment<FragmentView<Bundle, RankingListEntity>, ListFragmentPresenterFactory<Bundle, RankingListEntity>>
        implements RightPaneFragmentWithTabMenu {

    /**
     * Prefix for the per-ranking fragment tag built in makeTag.
     */
    private static final String TAG = "tag_ranking_fragment_";
    /**
     * Key under which the nested argument bundle is stored, both in the start arguments and in
     * saved state.
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";
    /**
     * Shared by the static makeArguments and the instance save and restore methods, so all of them
     * use the same bundle layout.
     */
    private static final RankingFragmentArgumentsFactory rankingFragmentArgumentsFactory = new RankingFragmentArgumentsFactory();
    private RankingFragmentArguments rankingFragmentArguments;

    private RankingListEntityFactory rankingListEntityFactory;
    private ActionBarPresenterFactory<Bundle, RankingListEntity> actionBarPresenterFactory;

    /**
     * Forwarded the activity in onAttach and cleared in onDetach; RankingListFragmentNavigator
     * gets its navigator from here.
     */
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

    /**
     * Stays null until onCreateView runs.
     */
    StickyListFragmentViewImpl<StickyListAdapter, RankingListEntity> rankingView;

    @Override
    protected int getPresenterLoaderId() {
        // Combines the ranking-page loader type with the ranking id, so fragments for different
        // rankings ask for different loader ids.
        return HashCodeBuilder.getBuilder().addValue(AbstractLoader.LoaderType.RANKING_PAGE.getId()).addValue(rankingFragmentArguments.getRankingId()).toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>> onCreatePresenterLoader() {

        final String rankingId = rankingFragmentArguments.getRankingId();
        final int sportId = rankingFragmentArguments.getSportId();

        // The two-pane layout uses PresenterFactoryTwoPane and the single-pane layout uses
        // PresenterFactoryImpl. Both are wrapped the same way, and the result is kept in a field
        // for getActionBarPresenter.
        if (getBaseActivity().isTwoPane()) {
            actionBarPresenterFactory = new ActionBarPresenterFactoryImpl(
                    sportId,
                    new PresenterFactoryTwoPane(
                            getActionBarFiller()
                    )
            );
        } else {
            actionBarPresenterFactory = new ActionBarPresenterFactoryImpl(
                    sportId,
                    new PresenterFactoryImpl(
                            getActionBarFiller()
                    )
            );
        }

        // The sport is looked up once and feeds both the row factory and the participant-page
        // switch.
        final Sport sport = Sports.getById(sportId);

        // The ranking row factory wraps the standings row factory, which draws borders with
        // EventListBorderImpl.
        rankingListEntityFactory = new RankingListEntityFactoryImpl(
                new DataProviderBuilderFactoryImpl(),
                new RowFactoryImpl(
                        new eu.ralravik.RalraVik_cz.view.standings.RowFactoryImpl(
                                new EventListBorderImpl()
                        ),
                        sport
                )
        );

        // The same model instance is passed for two constructor parameters, so both roles share
        // one state.
        FragmentModelImpl<Bundle, RankingListEntity> model = new FragmentModelImpl<>();
        ParticipantPageEnableResolverImpl participantPageEnableResolver = new ParticipantPageEnableResolverImpl(sport.participantPageEnabled());
        ListFragmentPresenterFactory<Bundle, RankingListEntity> presenterFactory = new ListFragmentPresenterFactory<>(
                new RankingListFragmentNavigator(navigatorManager.getNavigator(), sportId, participantPageEnableResolver),
                model,
                model,
                actionBarPresenterFactory
        );

        return new MVPRankingListLoader(getActivity(), rankingId, presenterFactory, rankingListEntityFactory);
    }

    @Override
    protected StickyListFragmentViewImpl getPresenterView() {
        return rankingView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return false;
    }

    @Override
    protected void onLoad(Bundle savedInstance) {
        // Expects the nested bundle written by makeArguments or onSave; a missing key yields a
        // null holder for the arguments factory.
        final Bundle fragmentArgumentsHolder = savedInstance.getBundle(ARG_FRAGMENT_ARGUMENTS);
        rankingFragmentArguments = rankingFragmentArgumentsFactory.makeArguments(fragmentArgumentsHolder);
    }

    @Override
    protected void onSave(Bundle outState) {
        // Writes the same nested layout that onLoad reads back, keyed by ARG_FRAGMENT_ARGUMENTS.
        Bundle fragmentArgumentsHolder = new Bundle();
        outState.putBundle(ARG_FRAGMENT_ARGUMENTS, fragmentArgumentsHolder);
        rankingFragmentArgumentsFactory.saveToHolder(rankingFragmentArguments, fragmentArgumentsHolder);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The navigator manager is attached only after the base class has handled the activity.
        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_ranking_layout, container, false);

        final StickyListFragmentViewBuilder<StickyListAdapter, RankingListEntity> rankingViewBuilder = new StickyListFragmentViewBuilder<StickyListAdapter, RankingListEntity>();
        // The list view must exist in fragment_ranking_layout under listRankings, or the builder
        // receives null.
        rankingViewBuilder
                .setListView((StickyListHeadersListView) layout.findViewById(R.id.listRankings))
                .setListAdapterFactory(new RankingListAdapterFactory())
                .setListviewSelector(0);

        this.rankingView = rankingViewBuilder.build();
        return layout;
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        // Uses the no-data variant, which gives an empty title, and needs onCreatePresenterLoader
        // to have assigned the factory first.
        return actionBarPresenterFactory.make();
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Returns null before onCreateView has created the view.
        return rankingView != null ? rankingView.getListViewProxy() : null;
    }

    /**
     * @return fragment tag necessary for replacing itself
     */
    public static String makeTag(String rankingId) {
        // For example, makeTag("abc") gives "tag_ranking_fragment_abc".
        return TAG + rankingId;
    }

    /**
     * Arguments needed to start the fragment
     */
    public static Bundle makeArguments(int sportId, String rankingId) {
        // Nests the holder under ARG_FRAGMENT_ARGUMENTS, the layout that onLoad expects.
        final Bundle args = new Bundle();
        final Bundle fragmentArgumentsHolder = rankingFragmentArgumentsFactory.makeArgumentsHolder(sportId, rankingId);
        args.putBundle(ARG_FRAGMENT_ARGUMENTS, fragmentArgumentsHolder);
        return args;
    }

}
