/*
 * Shows a sticky-header list of leagues and their events for one sport and one day, driven by a
 * presenter that a loader produces. The sport id and day are read from a nested arguments bundle
 * in onLoad. They must be present before onCreateView, getPresenterLoaderId or
 * onCreatePresenterLoader read them. onCreatePresenterLoader creates the action bar factory and
 * keeps it in a field, so getActionBarPresenter depends on that call having run first. Navigation
 * from the list goes through a LeagueListNavigator built on this fragment's activity navigator.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreenHelper;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LeagueListFragment extends MVPFragment<FragmentView<Bundle, EventListEntity>, ListFragmentPresenterFactory<Bundle, EventListEntity>> {

    /**
     * Key under which the sport id and day sit as a nested bundle, used alike by makeArguments,
     * onSave and onLoad.
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";

    private final PresenterLoaderFactory presenterLoaderFactory = new PresenterLoaderFactory();
    /**
     * Built in onCreateView and null before that, which is why getFragmentListViewProxy checks it.
     */
    private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> leaguesView;
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    private LeagueListFragmentArguments leagueListFragmentArguments;
    /**
     * Set only in onCreatePresenterLoader; getActionBarPresenter would throw a
     * NullPointerException if it ran before that.
     */
    private ActionBarPresenterFactory<Bundle, EventListEntity> actionBarPresenterFactory;
    private static final String TAG = "tag_leagues_fragment";
    private static final LeagueListFragmentArgumentsFactory leagueListFragmentArgumentsFactory = new LeagueListFragmentArgumentsFactory();


    @Override
    protected int getPresenterLoaderId() {
        // The id mixes the loader type, sport id and day, so fragments for different sport and day
        // pairs ask for different loader ids, hash collisions aside.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
                .addValue(leagueListFragmentArguments.getSportId())
                .addValue(leagueListFragmentArguments.getDay())
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>>
    onCreatePresenterLoader() {
        int sportId = leagueListFragmentArguments.getSportId();
        int day = leagueListFragmentArguments.getDay();
        // Kept in a field so getActionBarPresenter can build presenters from the same factory that
        // is also handed to the list presenter factory below.
        actionBarPresenterFactory = presenterLoaderFactory.makeActionBarFactory(
                sportId, day, getActionBarFiller());

        return presenterLoaderFactory.makePresenterLoader(
                getActivity(),
                sportId,
                day,
                actionBarPresenterFactory,
                presenterLoaderFactory.makeLeagueListNavigator(getBaseActivity(),sportId, day, navigatorManager.getNavigator())
        );
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        return actionBarPresenterFactory.make();
    }


    @Override
    protected StickyListFragmentViewImpl getPresenterView() {
        return leaguesView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return true;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // Reads the nested bundle written by makeArguments or onSave; savedInstanceState must not
        // be null here, or this call throws.
        Bundle args = savedInstanceState.getBundle(ARG_FRAGMENT_ARGUMENTS);
        leagueListFragmentArguments = leagueListFragmentArgumentsFactory.makeArguments(args);
    }



    @Override
    protected void onSave(Bundle b) {
        // Uses the same nested layout as makeArguments, so onLoad reads fresh arguments and saved
        // state the same way.
        Bundle args = new Bundle();
        b.putBundle(ARG_FRAGMENT_ARGUMENTS, args);
        leagueListFragmentArgumentsFactory.saveToHolder(leagueListFragmentArguments, args);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The advert view may be absent from the layout, hence the null check before destroy() is
        // called on it.
        final AdvertZone mopubView = (AdvertZone) getView().findViewById(R.id.main_advert_zone_mopub);
        if (mopubView != null) {
            mopubView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Startup help screens show only when the host is an EventListActivity that allows them
        // and this fragment is visible to the user; any other host skips them.
        if (
                (getBaseActivity() instanceof EventListActivity)
                        && ((EventListActivity) getBaseActivity()).canShowHelpScreen()
                        && isVisibleToUser()
                ) {
            HelpScreenHelper.showStartupHelpScreens();
        }

    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Returns null until onCreateView has built the view.
        return leaguesView != null ? leaguesView.getListViewProxy() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_league_layout, container, false);

        StickyListFragmentViewBuilder builder = new StickyListFragmentViewBuilder();
        // The adapter factory needs the day and the Sport looked up from the arguments, so the
        // arguments must be loaded before the view is created.
        builder.setListView(((StickyListHeadersListView) rootView.findViewById(R.id.listLeagues)))
                .setListAdapterFactory(new
                                EventListAdapterFactory(leagueListFragmentArguments.getDay(), Sports.getById(leagueListFragmentArguments.getSportId()))
                )
        ;
        leaguesView = builder.build();

        return rootView;
    }

    public static Bundle makeArguments(int sportId, int day) {
        Bundle b = new Bundle();
        b.putBundle(ARG_FRAGMENT_ARGUMENTS, leagueListFragmentArgumentsFactory.makeArgumentsHolder(sportId, day));
        return b;
    }

    /**
     * The tag is constant, so it does not tell apart fragments for different sports or days.
     */
    public static String makeTag() {
        return TAG;
    }
}
