/*
 * Shows the stages of one tournament template for a sport and day, with an action bar titled by
 * the template. Arguments go in through makeArguments and come back in onLoad.
 * onCreatePresenterLoader builds the action bar factory and the presenter factory and hands them
 * to the sport's league stage loader. onCreateView builds the sticky list, whose adapter reads the
 * template's stages from each delivered event list, and item taps go through an EventListNavigator
 * bound to the activity via the navigator manager.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.event.list.EventListNavigator;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The stages of one tournament template of a sport on a day, titled by the template. Rankings and
 * favourite links below the stages act as in the event list.
 */
public class LeagueStagesFragment extends MVPFragment<FragmentView<Bundle, EventListEntity>, ListFragmentPresenterFactory<Bundle, EventListEntity>> {

    /**
     * Prefix that makeTag joins with the template id.
     */
    private static final String TAG = "tag_league_stages_fragment_";
    /**
     * These keys are shared by makeArguments, onLoad, onSave and compareTo, so all four must stay
     * in step.
     */
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";
    private static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";
    private static final String ARG_RAW_TEMPLATE_ID = "ARG_RAW_TEMPLATE_ID";

    private int sportId;
    private int day;
    /**
     * Template id used to look up the stages, title and country, and checked by compareTo.
     */
    private String tournamentTemplateId;
    private String rawTemplateId;
    /**
     * Attached and detached together with the fragment in onAttach and onDetach.
     */
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    /**
     * Null until onCreateView runs.
     */
    private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> stagesView;
    /**
     * Null until onCreatePresenterLoader runs.
     */
    private ActionBarPresenterFactory<Bundle, EventListEntity> actionBarPresenterFactory;

    @Override
    protected int getPresenterLoaderId() {
        // The id depends only on the loader type, the sport and the day.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
                .addValue(sportId)
                .addValue(day)
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreatePresenterLoader() {
        // Reads sportId, which onLoad fills from the saved arguments.
        final Sport sport = Sports.getById(sportId);
        actionBarPresenterFactory = new ActionBarPresenterFactory<Bundle, EventListEntity>() {
            @Override
            public Presenter<Bundle> make() {
                // Before any data arrives, the title is empty.
                return makePresenter("");
            }

            @Override
            public Presenter<Bundle> make(EventListEntity deliveredData) {
                // The name and country come from the delivered data for this template and are
                // joined into a title by the sport's resolver.
                String name = deliveredData.getTournamentTemplateName(tournamentTemplateId);
                String country = deliveredData.getCountryName(tournamentTemplateId);
                return makePresenter(Dependency.getForConfig(DependencyConfig.forSport(sport))
                        .getStageListActionBarTitleResolver().getEventListTitle(name, country));
            }

            private Presenter<Bundle> makePresenter(String title) {
                // Every title shares the back icon and the sport.
                return new ActionBarPresenter<Bundle>(
                        new ActionBarModelImpl(R.drawable.layout_back_icon, sport, null, title),
                        getActionBarFiller());
            }
        };
        // The same object is passed as model and as updater, so the data that setData writes
        // through the updater is what the presenter's model listener watches.
        FragmentModelImpl fragmentModel = new FragmentModelImpl<>();
        // The base activity must be a SportActivity, or the cast throws.
        ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory = new ListFragmentPresenterFactory<Bundle, EventListEntity>(
                new EventListNavigator(day, navigatorManager.getNavigator(), (SportActivity) getBaseActivity()),
                fragmentModel,
                fragmentModel,
                actionBarPresenterFactory);
        // The odds setting is read once, when the loader is created.
        return Dependency.getForConfig(DependencyConfig.forSport(sport)).getLoaderFactoryResolver().getLeagueStageLoaderFactory().make(
                getActivity(),
                sportId,
                day,
                Settings.getBool(Settings.Keys.ODDS_IN_LIST),
                presenterFactory);
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        // Works only after onCreatePresenterLoader has set the factory; before that, the field is
        // null.
        return actionBarPresenterFactory.make();
    }

    @Override
    protected StickyListFragmentViewImpl getPresenterView() {
        return stagesView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The navigator manager follows the fragment: it attaches after the fragment's own attach
        // and detaches after its own detach.
        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_league_layout, container, false);
        StickyListFragmentViewBuilder<EventListAdapter, EventListEntity> builder = new StickyListFragmentViewBuilder<>();
        // The adapter reads this template's stages, with convert views chosen by the sport's
        // resolver for league stage lists.
        builder.setListView((StickyListHeadersListView) rootView.findViewById(R.id.listLeagues))
                .setListAdapterFactory(new ListAdapterFactory<EventListAdapter, EventListEntity>() {
                    @Override
                    public EventListAdapter makeAdapter(EventListAdapter currentAdapter, Context context, EventListEntity deliveredData) {
                        EventListAdapter.DataProvider dataProvider = deliveredData.getStageListDataProvider(tournamentTemplateId,
                                Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
                                        .convertViewManagerResolver().forEventListLeagueStage());
                        // The first delivery creates the adapter; later deliveries swap the
                        // provider into the same adapter and redraw it.
                        if (currentAdapter == null) {
                            currentAdapter = new EventListAdapter(context, TabTypes.MATCHES, dataProvider, day);
                        } else {
                            currentAdapter.setDataProvider(dataProvider);
                            currentAdapter.notifyDataSetChanged();
                        }
                        return currentAdapter;
                    }
                });
        stagesView = builder.build();
        return rootView;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Before onCreateView there is no list, so the proxy is null.
        return stagesView != null ? stagesView.getListViewProxy() : null;
    }

    @Override
    protected void onLoad(Bundle state) {
        // Bundle.getInt gives 0 and getString gives null when a key is absent.
        sportId = state.getInt(ARG_SPORT_ID);
        day = state.getInt(ARG_DAY);
        tournamentTemplateId = state.getString(ARG_TEMPLATE_ID);
        rawTemplateId = state.getString(ARG_RAW_TEMPLATE_ID);
    }

    @Override
    protected void onSave(Bundle outState) {
        // Writes the same four keys that onLoad reads back.
        outState.putAll(makeArguments(sportId, day, tournamentTemplateId, rawTemplateId));
    }

    @Override
    public boolean compareTo(Bundle args) {
        // True only for the same non-null template and the same day; the sport is not compared.
        // For example, template "abc" on day 0 matches arguments holding "abc" and day 0 of any
        // sport.
        return tournamentTemplateId != null && tournamentTemplateId.equals(args.getString(ARG_TEMPLATE_ID))
                && day == args.getInt(ARG_DAY);
    }

    /**
     * One tag per template, e.g. "tag_league_stages_fragment_abc".
     */
    public static String makeTag(String tournamentTemplateId) {
        return TAG + tournamentTemplateId;
    }

    /**
     * Puts all four values under the keys that onLoad reads.
     */
    public static Bundle makeArguments(int sportId, int day, String tournamentTemplateId, String rawTemplateId) {
        Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        args.putInt(ARG_DAY, day);
        args.putString(ARG_TEMPLATE_ID, tournamentTemplateId);
        args.putString(ARG_RAW_TEMPLATE_ID, rawTemplateId);
        return args;
    }
}
