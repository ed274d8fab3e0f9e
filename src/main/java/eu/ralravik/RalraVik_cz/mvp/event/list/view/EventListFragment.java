/*
 * Hosts a list of sport events that a tab-style filter menu can narrow. Arguments arrive as a
 * nested bundle in onLoad and become an arguments object, which is shared with the data provider
 * settings factory. From those arguments and the current filter, onCreatePresenterLoader asks the
 * tab dependency resolver for the action bar presenter factory and the list loader. onCreateView
 * builds the sticky list and the filter menu; a tab change resets the list and restarts the
 * loader. onSave writes the arguments and menu state back out.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.event.list.EventListNavigator;
import eu.ralravik.RalraVik_cz.mvp.event.list.TabDependencyResolver;
import eu.ralravik.RalraVik_cz.mvp.event.list.TabDependencyResolverImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListDataProviderSettingsFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArgumentsFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArgumentsImpl;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Note. If change loader params, change also hashcode in {@link #getPresenterLoaderId()}.
 */
public class EventListFragment extends MVPFragment<FragmentView<Bundle, EventListEntity>, ListFragmentPresenterFactory<Bundle, EventListEntity>>
{

	/**
	 * Key of the nested bundle that holds the list arguments. The static argument builders,
	 * onLoad, onSave, compareTo and onSwitchFragmentNotAdded all use it.
	 */
	private static final String ARG_FRAGMENT_ARGUMENTS = "EventListFragment_ARG_FRAGMENT_ARGUMENTS";
	private static final String ARG_MENU_STATE = "ARG_MENU_STATE";

	private static final EventListFragmentArgumentsFactory eventListFragmentArgumentsFactory = new EventListFragmentArgumentsFactory();

	private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
	private EventListFragmentArguments eventListFragmentArguments;
	private EventListDataProviderSettingsFactoryImpl eventListProviderSettingsFactory;
	private ActionBarPresenterFactory<Bundle,EventListEntity> actionBarPresenterFactory;
	private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> listView;
	private final TabDependencyResolver tabDependencyResolver;
	private Presenter<Bundle> menuPresenter;
	/**
	 * Holds menu state that can arrive in onLoad before onCreateView has built the menu presenter.
	 * onCreateView replays it.
	 */
	private AdvancedSaveState menuPresenterSavedState;

	public EventListFragment()
	{
		// These defaults keep every field non-null until onLoad replaces the arguments. The filter
		// starts as FILTER_INVALID, and the saved menu state starts as an empty bundle, which
		// onCreateView hands to the menu presenter if nothing was restored.
		this.eventListFragmentArguments = new EventListFragmentArgumentsImpl();
		this.eventListProviderSettingsFactory = new EventListDataProviderSettingsFactoryImpl(FilterType.FILTER_INVALID);
		tabDependencyResolver = new TabDependencyResolverImpl();
		menuPresenterSavedState = new AdvancedSaveState(new Bundle());
	}

	@Override
	protected int getPresenterLoaderId()
	{
		// Combines loader type, sport and day into one id, so fragments that differ in any of
		// these get distinct loaders. Tab, stage and tournament ids are not part of the id.
		AbstractLoader.LoaderType loaderType = eventListFragmentArguments.getLoaderType();
		return HashCodeBuilder.getBuilder()
				.addValue(loaderType.getId())
				.addValue(eventListFragmentArguments.getSportId())
				.addValue(eventListFragmentArguments.getDay())
				.toHashCode();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreatePresenterLoader()
	{
		// This field is set here and read by getActionBarPresenter, so this method must run first.
		// The factory and the loader are both built from the filter that is current at this
		// moment.
		actionBarPresenterFactory = tabDependencyResolver.makeActionbarPresenterFactory(
				eventListProviderSettingsFactory.getCurrentFilter(), eventListFragmentArguments, getActionBarFiller());
		EventListNavigator listNavigator = new EventListNavigator(eventListFragmentArguments.getDay(), navigatorManager.getNavigator(), getBaseActivity());
		FragmentModelImpl fragmentModel = new FragmentModelImpl<>();
		ListFragmentPresenterFactory listFragmentPresenterFactory = new ListFragmentPresenterFactory<>(
				listNavigator,
				fragmentModel,
				fragmentModel,
				actionBarPresenterFactory
		);

		return tabDependencyResolver.makeLoader(
				listFragmentPresenterFactory, eventListFragmentArguments, eventListProviderSettingsFactory.getCurrentFilter(),
				getActivity()
		);
	}

	@Override
	protected Presenter<?> getActionBarPresenter()
	{
		// Always uses the overload without an entity, so the bar built here has the title meant
		// for before data arrives.
		return actionBarPresenterFactory.make();
	}

	@Override
	protected FragmentView<Bundle, EventListEntity> getPresenterView()
	{
		return listView;
	}

	@Override
	protected boolean deliverDataBeforeAnimationStarted()
	{
		return true;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		navigatorManager.onAttach(activity);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		navigatorManager.onDetach();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_event_list, container, false);

		// The adapter factory is given the provider settings factory, so adapters built later can
		// reach the filter and arguments that factory holds.
		StickyListFragmentViewBuilder listViewBuilder = new StickyListFragmentViewBuilder<>();
		listViewBuilder.setListView((StickyListHeadersListView) view.findViewById(R.id.list))
				.setListAdapterFactory(new EventListAdapterFactory(eventListProviderSettingsFactory));
		listView = listViewBuilder.build();

		final FakeTabsContentView fakeTabsContentView = new FakeTabsContentView();
		// The filter menu is raised above its siblings in the parent so that it draws on top.
		MenuViewImpl menuView = (MenuViewImpl) view.findViewById(R.id.my_teams_filter);
		menuView.getParent().bringChildToFront(menuView);
		menuView.setTabPrototype(TabPrototype.class);
		// On the my-games tab, the menu gets a 1-unit top margin and a negative 3-unit bottom
		// margin, both converted to pixels. The negative margin pulls the view below it up
		// underneath the menu.
		if(eventListFragmentArguments.getTab() == TabTypes.MYGAMES) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) menuView.getLayoutParams();
			params.topMargin = Common.dimensionToPx(1);
			params.bottomMargin = -Common.dimensionToPx(3);
			menuView.setLayoutParams(params);
		}

		// The menu presenter receives the menu view, a fake tab content view and the provider
		// settings factory. A tab change rebuilds the action bar, clears the list and restarts the
		// loader, so the data is fetched again.
		menuPresenter = tabDependencyResolver.makeMenuPresenter(
				eventListFragmentArguments,
				new OnTabChangedListener() {
					@Override
					public void onTabChanged(Tab tabId)
					{
						setActionBar();
						// reset list, actionbar and loader
						listView.resetList();
						restartLoader();
					}
				}, menuView, fakeTabsContentView, eventListProviderSettingsFactory
		);
		menuPresenter.onLoad(menuPresenterSavedState);

		return view;
	}

	@Override
	protected FragmentListViewProxy getFragmentListViewProxy()
	{
		return listView != null ? listView.getListViewProxy() : null;
	}

	@Override
	public void onLoad(Bundle args)
	{
		// The list is cleared only when the list exists, the new bundle is present and its
		// arguments differ from the current ones. A null bundle leaves the list untouched.
		Bundle eventListFragmentArguments = args.getBundle(ARG_FRAGMENT_ARGUMENTS);

		// reset list
		if(
				listView != null
				&& eventListFragmentArguments != null
				&& !eventListFragmentArgumentsFactory.compare(this.eventListFragmentArguments, eventListFragmentArguments)
		) {
			listView.resetList();
		}

		// make this.arguments must be make, after make list
		this.eventListFragmentArguments = eventListFragmentArgumentsFactory.makeArguments(eventListFragmentArguments);
		eventListProviderSettingsFactory.setEventListFragmentArguments(this.eventListFragmentArguments);

		// If the menu presenter does not exist yet, the state is kept and applied later in
		// onCreateView.
		if (args.containsKey(ARG_MENU_STATE)){
			Bundle menuState = args.getBundle(ARG_MENU_STATE);
			menuPresenterSavedState = new AdvancedSaveState(menuState);
			if (menuPresenter != null) {
				menuPresenter.onLoad(menuPresenterSavedState);
			}
		}
	}

	@Override
	protected void onSave(Bundle outInstanceState)
	{

		Bundle eventListFragmentArguments = new Bundle();
		outInstanceState.putBundle(ARG_FRAGMENT_ARGUMENTS, eventListFragmentArguments);
		eventListFragmentArgumentsFactory.saveToHolder(this.eventListFragmentArguments, eventListFragmentArguments);

		// Menu state is saved only once onCreateView has built the presenter.
		if (menuPresenter != null) {
			Bundle menuBundle = new Bundle();
			outInstanceState.putBundle(ARG_MENU_STATE,menuBundle);
			menuPresenter.onSave(new AdvancedSaveState(menuBundle));
		}
	}

	/**
	 * For example, sport 1 and day 0 give a tag starting with event_list_fragment_1_0_, followed
	 * by the tab's string form.
	 */
	public static String makeTag(TabTypes tabType, int sportId, int day)
	{
		return "event_list_fragment_" + sportId + "_" + day + "_" + tabType;
	}

	public static String makeTagForStageEvents(TabTypes tabType, int sportId, String stageId)
	{
		// There is no day in this tag, and the stage id comes last, so stage lists of the same
		// sport and tab differ only by stage.
		return "event_list_fragment_" + sportId + "_" + tabType + "_" + stageId;
	}

	public static Bundle makeArguments(int sportId, int day, TabTypes tabType)
	{
		return makeArguments(sportId, day, tabType, null, null, null, null);
	}

	public static Bundle makeArguments(int sportId, int day, TabTypes tabType, String tournamentId, String tournamentTemplateId, String stageId, String seasonId)
	{

		Bundle arguments = new Bundle();

		arguments.putBundle(
				ARG_FRAGMENT_ARGUMENTS,
				eventListFragmentArgumentsFactory.makeArgumentsHolder(sportId, day, tabType, tournamentId, stageId, tournamentTemplateId)
		);

		return arguments;
	}

	public static Bundle makeArgumentsForStageEvents(int sportId, TabTypes tabType, String stageId)
	{
		Bundle arguments = new Bundle();

		arguments.putBundle(
				ARG_FRAGMENT_ARGUMENTS,
				eventListFragmentArgumentsFactory.makeArgumentsHolderForStageEvents(sportId, tabType, stageId)
		);

		return arguments;
	}

	@Override
	public boolean compareTo(Bundle fragment)
	{
		// Compares only the list arguments, using the same check that onLoad uses to decide
		// whether to reset the list.
		return eventListFragmentArgumentsFactory.compare(
				eventListFragmentArguments,
				fragment.getBundle(ARG_FRAGMENT_ARGUMENTS)
		);
	}

	@Override
	public void onSwitchFragmentNotAdded(Bundle arguments)
	{
		// Reads the loader type straight from the nested arguments bundle. Only stage event lists
		// show the already-open toast; other loader types do nothing.
		Bundle fragmentArguments = arguments.getBundle(ARG_FRAGMENT_ARGUMENTS);
		if(
				fragmentArguments.getInt("ARG_LOADER_TYPE")
				== AbstractLoader.LoaderType.STAGE_EVENT_LIST.getId()
		) {
			SharedToast.showText(Translate.get("TRANS_PORTABLE_TOOLTIP_RACE_ALREADY_OPEN"));
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The view is looked up after the superclass has handled view destruction. The advert zone
		// is destroyed only when the layout contains one.
		AdvertZone advertZone = (AdvertZone) getView().findViewById(R.id.main_advert_zone_mopub);

		if (advertZone != null)
			advertZone.destroy();
	}
}
