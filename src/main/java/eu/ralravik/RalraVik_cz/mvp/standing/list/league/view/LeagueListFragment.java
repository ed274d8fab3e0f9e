/*
 * Shows the leagues of one country within a sport as a sticky-header list. The arguments arrive in
 * onLoad as a nested bundle and must be set before getPresenterLoaderId, onCreatePresenterLoader
 * and onCreateView, since all three read them. onCreatePresenterLoader builds the action-bar
 * factory, the navigator and the presenter factory and hands them to a standings loader that is
 * given only the sport. The country filter is applied later by LeagueListAdapterFactory.
 * onCreateView builds the list view that getPresenterView and getFragmentListViewProxy expose, and
 * the navigator manager is told of attach and detach.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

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

public final class LeagueListFragment extends MVPFragment<FragmentView<Bundle, StandingListEntity>,
        ListFragmentPresenterFactory<Bundle, StandingListEntity>> {

    /**
     * Prefix of the fragment tag; makeTag appends the sport id, so sport 5 gives
     * "tag_standing_leagues_fragment5".
     */
    private static final String TAG = "tag_standing_leagues_fragment";

    /**
     * Key of the nested arguments bundle, shared by makeArguments, onLoad and onSave so that their
     * bundles stay compatible.
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";
    private static final LeagueFragmentArgumentsFactory leagueFragmentArgumentsFactory =
            new LeagueFragmentArgumentsFactory();

    /**
     * Assigned in onLoad and null until then, so every method that reads it depends on onLoad
     * having run.
     */
    private LeagueFragmentArguments leagueFragmentArguments;
    /**
     * Built with this fragment; onAttach and onDetach forward the activity lifecycle to it, and
     * onCreatePresenterLoader takes its navigator.
     */
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

    private StickyListFragmentViewImpl<StickyListAdapter, StandingListEntity> fragmentView;
    private ActionBarPresenterFactory<Bundle, StandingListEntity> actionBarPresenterFactory;

    @Override
    protected int getPresenterLoaderId() {
        // Mixes the standings loader type with the sport and country ids, so league lists for
        // different countries of the same sport feed different values into the hash.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS_LIST.getId())
                .addValue(leagueFragmentArguments.getSportId())
                .addValue(leagueFragmentArguments.getCountryId())
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>>
    onCreatePresenterLoader() {

        // Stored in a field because getActionBarPresenter calls make() on it, so that method works
        // only after this one has run.
        actionBarPresenterFactory = new ActionBarPresenterFactoryImpl(
                leagueFragmentArguments.getSportId(),
                getActionBarFiller(),
                leagueFragmentArguments.getCountryName()
        );

        final LeagueListNavigator leagueListNavigator
                = new LeagueListNavigator(leagueFragmentArguments.getSportId(),
                navigatorManager.getNavigator());
        // The same model instance fills both model parameters of the presenter factory, so both
        // roles share one state.
        final FragmentModelImpl fragmentModel = new FragmentModelImpl();

        final ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory
                = new ListFragmentPresenterFactory<Bundle, StandingListEntity>(
                leagueListNavigator,
                fragmentModel,
                fragmentModel,
                actionBarPresenterFactory
        );

        // Only the sport id reaches the loader; the country's leagues are picked out of the
        // delivered entity later by the adapter factory.
        return new MVPStandingListLoader(getActivity(),
                leagueFragmentArguments.getSportId(), presenterFactory);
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
        View view = inflater.inflate(R.layout.fragment_standing_table_leagues, container, false);
        StickyListFragmentViewBuilder<StickyListAdapter, StandingListEntity> fragmentViewBuilder
                = new StickyListFragmentViewBuilder<StickyListAdapter, StandingListEntity>();

        // The adapter factory receives the country id so that each data delivery is narrowed to
        // that country's leagues.
        fragmentViewBuilder.setListView((StickyListHeadersListView) view.findViewById(R.id.lvLeagues))
                .setListAdapterFactory(new LeagueListAdapterFactory(
                        leagueFragmentArguments.getCountryId()));

        fragmentView = fragmentViewBuilder.build();

        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Null until onCreateView has built the view.
        return fragmentView != null ? fragmentView.getListViewProxy() : null;
    }

    @Override
    public void onLoad(Bundle savedState) {
        // Reads the nested bundle written by makeArguments or onSave and rebuilds the sport,
        // country id and name from it.
        Bundle fragmentArgs = savedState.getBundle(ARG_FRAGMENT_ARGUMENTS);
        leagueFragmentArguments = leagueFragmentArgumentsFactory.makeArguments(fragmentArgs);
    }

    @Override
    protected void onSave(Bundle outState) {
        // Writes a fresh holder under the same key that onLoad reads, so a restored fragment gets
        // its arguments back.
        Bundle argumentsHolder = new Bundle();
        outState.putBundle(ARG_FRAGMENT_ARGUMENTS, argumentsHolder);
        leagueFragmentArgumentsFactory.saveToHolder(leagueFragmentArguments, argumentsHolder);
    }

    public static String makeTag(int sportId) {
        return TAG + sportId;
    }

    /**
     * Creates the initial arguments for a new fragment in the same nested form that onLoad
     * expects.
     */
    public static Bundle makeArguments(int sportId, int countryId, String countryName) {
        final Bundle args = new Bundle();
        args.putBundle(ARG_FRAGMENT_ARGUMENTS,
                leagueFragmentArgumentsFactory.makeArgumentsHolder(sportId, countryId, countryName));
        return args;
    }

    @Override
    public boolean compareTo(Bundle savedInstanceState) {
        // Whether a bundle matches the held arguments is decided by the arguments factory.
        return leagueFragmentArgumentsFactory.compare(leagueFragmentArguments, savedInstanceState);
    }
}
