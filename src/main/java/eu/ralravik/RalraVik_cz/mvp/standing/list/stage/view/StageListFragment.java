/*
 * Shows the stages of one league as a sticky-header list; LeagueListNavigator opens it when a
 * league has at least two stages. The sport id and league id are plain bundle entries read in
 * onLoad, which throws when either key is missing, and every later step depends on them.
 * onCreatePresenterLoader wires the action-bar factory, navigator and presenter factory into a
 * loader that receives only the sport id. StageListAdapterFactory then picks the league out of the
 * delivered data. onCreateView builds the view exposed to the presenter, and the navigator manager
 * is told of attach and detach.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPStandingListLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class StageListFragment extends MVPFragment<FragmentView<Bundle, StandingListEntity>,
        ListFragmentPresenterFactory<Bundle, StandingListEntity>> {

    /**
     * Tag prefix; makeTag(5, "abc") yields "tag_standing_leagues_stages_fragment5_abc".
     */
    private static final String TAG = "tag_standing_leagues_stages_fragment";

    /**
     * Bundle keys shared by makeArguments, onLoad, onSave and compareTo; renaming one in only some
     * places breaks restoring the fragment.
     */
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_LEAGUE_ID = "ARG_LEAGUE_ID";

    private int sportId;
    private String leagueId;

    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

    private StickyListFragmentViewImpl<StickyListAdapter, StandingListEntity> fragmentView;
    private ActionBarPresenterFactory<Bundle, StandingListEntity> actionBarPresenterFactory;

    @Override
    protected int getPresenterLoaderId() {
        // Combines the loader type, sport id and league id, so stage lists for different leagues
        // of the same sport feed different values into the hash.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS_LIST.getId())
                .addValue(sportId)
                .addValue(leagueId)
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>>
    onCreatePresenterLoader() {

        // Kept in a field because getActionBarPresenter calls make() on it, which requires this
        // method to have run first.
        actionBarPresenterFactory = new ActionBarPresenterFactoryImpl(
                sportId,
                leagueId,
                getActionBarFiller()
        );

        final StageListNavigator stageListNavigator
                = new StageListNavigator(sportId, navigatorManager.getNavigator());
        // One model instance fills both model parameters, so both roles share its state.
        final FragmentModelImpl fragmentModel = new FragmentModelImpl();

        final ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory
                = new ListFragmentPresenterFactory<Bundle, StandingListEntity>(
                stageListNavigator,
                fragmentModel,
                fragmentModel,
                actionBarPresenterFactory
        );

        // Only the sport id goes to the loader; narrowing to the league happens in
        // StageListAdapterFactory.
        return new MVPStandingListLoader(getActivity(),
                sportId, presenterFactory);
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        return actionBarPresenterFactory.make();
    }

    @Override
    protected FragmentView<Bundle, StandingListEntity> getPresenterView() {
        return fragmentView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the league list layout and its lvLeagues list view.
        View view = inflater.inflate(R.layout.fragment_standing_table_leagues, container, false);

        StickyListFragmentViewBuilder<StickyListAdapter, StandingListEntity> fragmentViewBuilder
                = new StickyListFragmentViewBuilder<StickyListAdapter, StandingListEntity>();

        fragmentViewBuilder.setListView((StickyListHeadersListView) view.findViewById(R.id.lvLeagues))
                .setListAdapterFactory(new StageListAdapterFactory(leagueId));

        fragmentView = fragmentViewBuilder.build();

        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Null until onCreateView has built the view.
        return fragmentView != null ? fragmentView.getListViewProxy() : null;
    }

    /**
     * Load arguments or throw error
     */
    @Override
    public void onLoad(Bundle savedState) {

        // Both keys must be present. If either is missing, the IllegalStateException below fires
        // and reports which key was absent.
        boolean hasSportId = savedState.containsKey(ARG_SPORT_ID);
        boolean hasLeagueId = savedState.containsKey(ARG_LEAGUE_ID);

        if (hasSportId && hasLeagueId) {

            // get values
            int loadedSportId = savedState.getInt(ARG_SPORT_ID);
            String loadedLeagueId = savedState.getString(ARG_LEAGUE_ID);

            // The fields are overwritten only when compareTo finds that the bundle's values differ
            // from the ones already held.
            if (!compareTo(savedState)) {
                // save values
                sportId = loadedSportId;
                leagueId = loadedLeagueId;
            }

        } else {
            throw new IllegalStateException("StageListFragment started with insufficient " +
                    "arguments! hasSportId(" + hasSportId + "), hasLeagueId(" + hasLeagueId + ")");
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        // Writes the same keys that onLoad checks, so a restored fragment passes its presence
        // test.
        outState.putInt(ARG_SPORT_ID, sportId);
        outState.putString(ARG_LEAGUE_ID, leagueId);
    }

    public static String makeTag(int sportId, String leagueId) {
        return TAG + sportId + "_" + leagueId;
    }

    public static Bundle makeArguments(int sportId, String leagueId) {
        final Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        args.putString(ARG_LEAGUE_ID, leagueId);
        return args;
    }

    @Override
    public boolean compareTo(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without a sport id matches only a
        // held sport id of 0.
        int loadedSportId = savedInstanceState.getInt(ARG_SPORT_ID);
        String loadedLeagueId = savedInstanceState.getString(ARG_LEAGUE_ID);

        return sportId == loadedSportId && leagueId.equals(loadedLeagueId);
    }
}
