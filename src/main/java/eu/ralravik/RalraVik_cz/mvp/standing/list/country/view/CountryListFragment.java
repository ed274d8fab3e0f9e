/*
 * Lists a sport's countries, competitions and rankings from a loader shared per sport, with the
 * sport id taken from the arguments or saved state. onCreatePresenterLoader builds the presenter
 * factory from the navigator, a fragment model and the action bar factory; the loader delivers it
 * to MVPFragment, which binds it to the sticky list view made in onCreateView. Taps reach
 * makeNavigator, which picks a ranking, league or country route by the tapped object's type and
 * opens it through the navigator manager.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.country.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPStandingListLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListNavigator;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.standingsList.StandingCountryModel;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Root of the Tables tab: rankings, favourite competitions and the countries of one sport. A
 * country opens its leagues, a competition its stages or league page, a ranking its list.
 */
public final class CountryListFragment extends MVPFragment<FragmentView<Bundle, StandingListEntity>,
        ListFragmentPresenterFactory<Bundle, StandingListEntity>> {

    private static final String TAG = "tag_standing_country_fragment";
    /**
     * The same key serves makeArguments, onLoad, onSave and compareTo, so arguments and saved
     * state are read the same way.
     */
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";

    private int sportId;
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    private StickyListFragmentViewImpl<StickyListAdapter, StandingListEntity> fragmentView;
    private ActionBarPresenterFactory<Bundle, StandingListEntity> actionBarPresenterFactory;

    @Override
    protected int getPresenterLoaderId() {
        // Mixes the standings loader type id with the sport id, so each sport has its own loader
        // while fragments for the same sport share one; MVPFragment also destroys and restarts the
        // loader by this id.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS_LIST.getId())
                .addValue(sportId)
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>>
    onCreatePresenterLoader() {
        // Kept in a field because getActionBarPresenter uses it before data arrives; it is set
        // only here, so it exists once the loader has been created.
        actionBarPresenterFactory = new ActionBarPresenterFactory<Bundle, StandingListEntity>() {
            @Override
            public Presenter<Bundle> make() {
                Sport sport = Sports.getById(sportId);
                return new ActionBarPresenter<Bundle>(
                        new ActionBarModelImpl(R.drawable.layout_sport_menu_icon, sport, "", sport.getMenuName()),
                        getActionBarFiller());
            }

            // The delivered data is ignored, so the action bar shows the sport's icon and menu
            // name both before and after loading.
            @Override
            public Presenter<Bundle> make(StandingListEntity deliveredData) {
                return make();
            }
        };
        // One model instance is passed as both model arguments, so those two roles share its
        // state.
        final FragmentModelImpl fragmentModel = new FragmentModelImpl();
        final ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory
                = new ListFragmentPresenterFactory<Bundle, StandingListEntity>(
                makeNavigator(),
                fragmentModel,
                fragmentModel,
                actionBarPresenterFactory
        );
        // The loader gets the sportId read by onLoad, which MVPFragment's onCreate runs before
        // onActivityCreated starts the loader.
        return new MVPStandingListLoader(getActivity(), sportId, presenterFactory);
    }

    /**
     * Countries push their league list onto the current stack; competitions go the way of the
     * country's league list; rankings open in a new stack.
     */
    private Navigator makeNavigator() {
        return new Navigator() {
            @Override
            public void goTo(Object point, int requestCode) {
                // Types are checked in this order and the first match wins; a point of any other
                // type does nothing. Only the ranking and standing branches pass requestCode on.
                if (point instanceof RankingModel) {
                    new RankingListNavigator(navigatorManager.getNavigator()).goTo(point, requestCode);
                } else if (point instanceof StandingModel) {
                    // Uses this fragment's sportId, not one read from the standing.
                    new LeagueListNavigator(sportId, navigatorManager.getNavigator()).goTo(point, requestCode);
                } else if (point instanceof StandingCountryModel) {
                    StandingCountryModel country = (StandingCountryModel) point;
                    // The league list is handed to the enclosing StackFragment's update instead of
                    // a new stack; with no activity or no StackFragment parent the navigator
                    // manager drops it.
                    navigatorManager.getNavigator().addToCurrentStack(StackFragment.makeArguments(
                            LeagueListFragment.class,
                            LeagueListFragment.makeTag(sportId),
                            LeagueListFragment.makeArguments(sportId, country.getCountryId(), country.getCountryName())));
                }
            }
        };
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        // Makes a fresh presenter on each call; MVPFragment uses this only while no presenter
        // factory has been delivered.
        return actionBarPresenterFactory.make();
    }

    @Override
    protected FragmentView<Bundle, StandingListEntity> getPresenterView() {
        // Null until onCreateView has run; MVPFragment skips making a presenter while it is null.
        return fragmentView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        // True makes MVPFragment bind data at once, even during the enter animation, instead of
        // holding it until the animation ends.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The manager in use asks the fragment for its activity at each step, so these calls only
        // keep it in step with the lifecycle.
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
        fragmentViewBuilder.setListView((StickyListHeadersListView) view.findViewById(R.id.lvLeagues))
                .setListAdapterFactory(new ListAdapterFactory<StickyListAdapter, StandingListEntity>() {
                    @Override
                    public StickyListAdapter makeAdapter(StickyListAdapter currentAdapter, Context context, StandingListEntity deliveredData) {
                        // The first delivery makes the adapter; later ones swap in a new data
                        // provider and notify the list so it redraws, keeping the same adapter.
                        if (currentAdapter == null) {
                            currentAdapter = new StickyListAdapter(deliveredData.makeDataProvider());
                        } else {
                            currentAdapter.setDataProvider(deliveredData.makeDataProvider());
                            currentAdapter.notifyDataSetChanged();
                        }
                        return currentAdapter;
                    }
                });
        // Built anew for each view, so getPresenterView and getFragmentListViewProxy return the
        // current view's objects.
        fragmentView = fragmentViewBuilder.build();
        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return fragmentView != null ? fragmentView.getListViewProxy() : null;
    }

    @Override
    public void onLoad(Bundle savedState) {
        // Without this check a missing key would read as sport 0 and quietly load the wrong list.
        if (!savedState.containsKey(ARG_SPORT_ID)) {
            throw new IllegalStateException("CountryListFragment started without sport id!");
        }
        sportId = savedState.getInt(ARG_SPORT_ID);
    }

    @Override
    protected void onSave(Bundle outState) {
        // Saved under the argument key so that after recreation MVPFragment hands this bundle to
        // onLoad, which finds it there.
        outState.putInt(ARG_SPORT_ID, sportId);
    }

    @Override
    public boolean compareTo(Bundle savedInstanceState) {
        // Only the sport is compared; a bundle without the key reads as 0 and matches only sport
        // 0.
        return sportId == savedInstanceState.getInt(ARG_SPORT_ID);
    }

    /**
     * One tag for the tab, whatever the sport.
     */
    public static String makeTag() {
        return TAG;
    }

    public static Bundle makeArguments(int sportId) {
        final Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        return args;
    }
}
