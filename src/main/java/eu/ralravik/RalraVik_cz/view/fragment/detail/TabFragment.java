/*
 * Shows one tab of an event detail screen as a single ListView. Its rows are two leading spacer
 * rows, then the tab menu rows from the tabs helper, then the rows of the selected tab. The
 * TabFragmentAdapter built from the argument bundle supplies the loader, the data for each tab,
 * the menus and the backgrounds. When a load is accepted, onTabFeedReady opens the menu path and
 * adds the spacer and menu rows, and the tab change fired at its end rebuilds the list through
 * setListViewDataAdapter and changeMenu. The row list is one ArrayList shared by reference between
 * TabAdapter and those methods. Open menu paths, open tabs, adapter arguments and scroll state
 * survive pause and recreation, partly through the parent fragment.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost.OnTabChangeListener;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.DrawModel.Round;
import eu.ralravik.RalraVik_cz.data.DrawModel.RoundItem;
import eu.ralravik.RalraVik_cz.data.DrawModel.RoundItemPair;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy.LoaderCallbacks;
import eu.ralravik.RalraVik_cz.view.CustomTabhost;
import eu.ralravik.RalraVik_cz.view.CustomTabhost.TabsHelper;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller.OnMatchPointerClickedListener;
import eu.ralravik.RalraVik_cz.view.ViewFiller.BaseSettings;
import eu.ralravik.RalraVik_cz.view.ViewFiller.ViewFill;
import eu.ralravik.RalraVik_cz.view.ViewFiller.ViewModel;
import eu.ralravik.RalraVik_cz.view.showMore.ShowMoreClickedListener;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidator;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Serves at once as loader callbacks, TabHost listener and tab menu listener for the same list.
 */
public class TabFragment extends LsFragment implements OnTabChangeListener, LoaderCallbacks<ResponseHolder>,
        OnTabChangedListener {

    public final static String ARG_EVENT_ID = "ARG_EVENT_ID";
    public final static String ARG_TAB_IDENT = "ARG_TAB_IDENT";
    public final static String ARG_DAY = "ARG_DAY";
    public final static String ARG_EVENT_PARTICIPANT_ID = "ARG_EVENT_PARTICIPANT_ID";
    /**
     * Keys for state written in onSaveInstanceState. ARG_ADAPTER_ARGUMENTS also holds the bundle
     * built by makeArguments, so update reads the same key from fresh arguments and from saved
     * state.
     */
    private static final String ARG_TABS_OPEN_PATH = "ARG_TABS_OPEN_PATH";
    private static final String ARG_TABS_OPEN_TABS = "ARG_TABS_OPEN_TABS";
    private static final String ARG_ADAPTER_ARGUMENTS = "ARG_ADAPTER_ARGUMENTS";

    protected ListView listView;

    /**
     * Created in update from the adapter argument bundle and replaced when those arguments change.
     * It supplies tab data, menus, backgrounds, the loader and the loader id.
     */
    protected TabFragmentAdapter<ResponseHolder> fragmentAdapter;

    protected TabAdapter dataAdapter;
    /**
     * Wraps dataAdapter and is told how many leading rows are not content. It is built lazily in
     * setListViewDataAdapter and dropped when the arguments change.
     */
    protected FakeAdapter fakeAdapter;

    protected LayoutInflater inflater;

    /**
     * Tab whose rows are shown now. It is null until the first tab change and again after the
     * adapter arguments change.
     */
    protected eu.ralravik.javalib.tabMenu.Tab finalTab;
    protected TabFragment instance;
    /**
     * False until the first onTabFeedReady. After that, later feeds take the open path from
     * tabHelper instead of the restored one.
     */
    protected boolean isDataListInitialized = false;
    /**
     * Menu rows by key, as returned by tabHelper.getMenuList. Their count sizes the header spacer
     * and widens the fake count used in getView.
     */
    protected HashMap<Integer, MenuTabListableImpl> menuList = new HashMap<Integer, MenuTabListableImpl>();
    /**
     * -1 means not read yet. getListViewDividerHeight fills it on its first call and returns the
     * cached value afterwards.
     */
    protected int listViewDividerHeight = -1;
    protected FakeListItemController fakeListItemController = new FakeListItemController();
    protected CustomTabhost.TabsHelper tabHelper;
    private Menu menuForTab;

    private MenuOpenPathValidator openPathValidator = new MenuOpenPathValidatorImpl();
    /**
     * Open path and open tabs are restored in onCreateView and handed to tabHelper. The path is
     * re-read from the helper on pause and when a feed is ready.
     */
    protected HashMap<Integer, Integer> tabsOpenPath;
    protected HashMap<Integer, Integer> tabsOpenTabs;

    /**
     * Moves between neighbouring tabs of the same parent menu, then scrolls to the row of the
     * clicked draw item.
     */
    private DrawViewFiller.OnMatchPointerClickedListener drawMatchPointerListener = new DrawViewFiller.OnMatchPointerClickedListener() {
        @Override
        public void onMatchPointerClicked(Round round, RoundItem roundItem) {
            // A round item leads to the tab after the current one in its parent menu, and the list
            // then jumps to the row index stored on the item's pair.
            tabHelper.setFinalTab((eu.ralravik.javalib.tabMenu.Tab) finalTab.getParentMenu().getMenuTabs().get(finalTab.getPosition() + 1));
            listView.setSelection(roundItem.roundItemPair.dataListOrder);
        }

        @Override
        public void onMatchPointerClicked(Round currentRound, RoundItemPair roundItemPair) {
            // A pair leads the other way, to the tab before the current one.
            tabHelper.setFinalTab((eu.ralravik.javalib.tabMenu.Tab) finalTab.getParentMenu().getMenuTabs().get(finalTab.getPosition() - 1));
            listView.setSelection(roundItemPair.dataListOrder);
        }

        @Override
        public void onCancelMatchHighlight() {
            if (dataAdapter != null)
                dataAdapter.notifyDataSetChanged();
        }
    };

    private LoaderManagerProxy loaderManagerProxy = new LoaderManagerProxy<ResponseHolder>(this);
    /**
     * Rebuilds the current tab's rows, so whatever the adapter now returns for that tab is shown.
     */
    private ShowMoreClickedListener h2hShowMoreClickedListener = new ShowMoreClickedListener() {
        @Override
        public void onShowMoreClickedListener() {
            setListViewDataAdapter(finalTab);
        }
    };

    protected void cleanActionBar() {
    }

    @Override
    protected void onSetActionBar() {
    }

    public void notifyBecomeVisible() {
        if (dataAdapter != null)
            dataAdapter.notifyDataSetChanged();
    }

    /**
     * Redrawing matters here because the header spacer row reads the parent header height each
     * time it is filled.
     */
    public void notifyParentHeaderHeightChange() {
        if (dataAdapter != null)
            dataAdapter.notifyDataSetChanged();
    }

    /**
     * Runs for every tab switch, including the one fired at the end of onTabFeedReady. Spacer and
     * menu backgrounds go back to transparent before the new tab's rows are built.
     */
    @Override
    public void onTabChanged(eu.ralravik.javalib.tabMenu.Tab tab) {
        this.finalTab = tab;
        fakeListItemController.reset();
        finalTab = tab;
        setListViewDataAdapter(finalTab);
    }

    /**
     * Rebuilds the shared row list in place: keep the leading spacers, re-place the menu rows,
     * append the tab rows, then rebind while keeping the scroll position.
     */
    private void setListViewDataAdapter(eu.ralravik.javalib.tabMenu.Tab tab) {
        final List<TabListableInterface> items = fragmentAdapter.getDataForTab(tab);

        listView.setBackgroundResource(fragmentAdapter.getTabBackground(tab));

        // This is the same list object the adapter holds, so the removals below change dataAdapter
        // at once.
        ArrayList<TabListableInterface> data = dataAdapter.getItems();
        final int fakeCount = fakeListItemController.fakeListItemCount;
        // Drops every row at index fakeCount or higher. With 7 rows and fakeCount 2 it removes
        // indices 6 down to 2, leaving the two spacers. Walking backwards keeps the lower indices
        // stable during removal.
        for (int i = data.size() - 1; i > fakeCount - 1; i--) {
            data.remove(i);
        }

        // Runs after the trim and before the tab rows are appended, so the menu rows land right
        // after the spacers.
        changeMenu();

        if (items == null || items.isEmpty()) {
            listView.setDivider(null); // to prevent display divider no items were received
        } else {
            data.addAll(items);
        }

        if (fakeAdapter == null) {
            fakeAdapter = new FakeAdapter(dataAdapter);
        }
        fakeAdapter.setFakeItemsCount(fakeListItemController.fakeListItemCount);

        // Scroll state is captured before the adapter is reset and restored afterwards, so
        // switching tabs keeps the list position.
        final Parcelable state = listView.onSaveInstanceState();
        fakeAdapter.setFakeItemsCount(fakeCount);
        fakeAdapter.setRealAdapter(dataAdapter);
        // The list is the adapter's own, so this call mainly rebuilds dataIds for the new row
        // order.
        dataAdapter.setData(data);

        // setAdapter runs only on first bind. Otherwise a notify is enough, since the list already
        // holds this adapter.
        if (listView.getAdapter() != dataAdapter)
            listView.setAdapter(dataAdapter);
        else
            dataAdapter.notifyDataSetChanged();

        listView.onRestoreInstanceState(state);

    }

    /**
     * Called from onLoadFinished once the adapter accepts the data, and the order matters. The
     * listener is set before opening so later changes reach this fragment. The path is fixed
     * before tabHelper.open, the adapter is bound before initDataList adds rows, and
     * callOnTabChanged comes last.
     */
    protected void onTabFeedReady() {
        tabHelper.setOnTabChangedListener(this);
        menuForTab = fragmentAdapter.getMenuForTab(finalTab);
        // On later feeds the helper's live path wins over the restored one and is realigned to the
        // current tab.
        if (isDataListInitialized) {
            tabsOpenPath = tabHelper.getOpenPath();
            updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        }

        // A path that does not fit this menu is replaced by the open path of the current tab, or
        // of the menu's default tab.
        if (tabsOpenPath != null && menuForTab != null && !openPathValidator.isValid(menuForTab, tabsOpenPath)) {
            updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        }

        tabHelper.open(tabsOpenPath, menuForTab);
        // On the first feed the path the helper actually opened is adopted.
        if (!isDataListInitialized) {
            tabsOpenPath = tabHelper.getOpenPath();
        }
        isDataListInitialized = true;

        if (dataAdapter == null) {
            dataAdapter = new TabAdapter(new ArrayList<TabListableInterface>());
        }

        // First binding restores the scroll state the parent kept from onPause. It is then cleared
        // so it is used only once. Without one, the list keeps its own state.
        if (listView.getAdapter() == null) {
            ParentFragment pf = (ParentFragment) getParentFragment();
            Parcelable listViewState = pf.getListViewState();
            if (listViewState != null) {
                pf.setListViewState(null);
            } else {
                listViewState = listView.onSaveInstanceState();
            }
            listView.setAdapter(dataAdapter);
            listView.onRestoreInstanceState(listViewState);
        }

        initDataList();
        tabHelper.callOnTabChanged();
    }

    /**
     * Rewrites the map in place, so every holder of it sees the change. A null map does nothing
     * and a null menu empties it. Otherwise the map takes the open path of the given tab, or of
     * the menu's default tab when none is given; if neither exists it is left as is. Reassigning
     * finalTab here changes only the parameter.
     */
    protected void updateTabsOpenPath(HashMap<Integer, Integer> tabsOpenPath, Menu menuForTab, eu.ralravik.javalib.tabMenu.Tab finalTab) {
        if (tabsOpenPath == null)
            return;
        if (menuForTab == null) {
            tabsOpenPath.clear();
            return;
        }
        if (finalTab == null)
            finalTab = menuForTab.getDefaultTab();
        if (finalTab != null) {
            tabsOpenPath.clear();
            tabsOpenPath.putAll(finalTab.getOpenPath());
        }
    }

    /**
     * Appends the two spacer rows, then one row per menu tab. Each time a spacer is drawn it
     * registers its view with fakeListItemController under key 0 or 1, so the controller can
     * recolour it later.
     */
    protected void initDataList() {
        dataAdapter.addItem(new TabListableInterface() {
            @Override
            public View fillView(DetailTabSettings settings) {
                View v = inflater.inflate(R.layout.fragment_event_detail_tab_list_fake_row, settings.parent(), false);
                // The first spacer is collapsed to zero height.
                v.getLayoutParams().height = 0;
                fakeListItemController.addItem(v, 0);
                return v;
            }

            @Override
            public ViewModel viewModel() {
                throw new RuntimeException("Unimplemented");
            }

            @Override
            public ViewType getViewType() {
                return ViewType.DEFAULT;
            }
        });
        dataAdapter.addItem(new TabListableInterface() {
            @Override
            public View fillView(DetailTabSettings settings) {
                View v = inflater.inflate(R.layout.fragment_event_detail_tab_list_fake_row, settings.parent(), false);
                // The header spacer height is the parent header height, minus one divider per menu
                // row, minus how far the tabs have moved. For example, header 300, divider 2,
                // three menus, moved 40 gives 300 - 6 - 40 = 254.
                int bottomMargin = menuList.isEmpty() ? 0 : getListViewDividerHeight() * menuList.size();
                ParentFragment parentFragment = (ParentFragment) getParentFragment();
                v.getLayoutParams().height = parentFragment.getHeaderHeight() - bottomMargin - parentFragment.getTabsMovedY();
                fakeListItemController.addItem(v, 1);
                return v;
            }

            @Override
            public ViewModel viewModel() {
                throw new RuntimeException("Unimplemented");
            }

            @Override
            public ViewType getViewType() {
                return ViewType.DEFAULT;
            }
        });
        // menuList is refreshed here, and the spacer's fillView reads its size later when drawn.
        menuList = tabHelper.getMenuList();
        for (Entry<Integer, MenuTabListableImpl> e : menuList.entrySet())
            dataAdapter.addItem((TabListableInterface) e.getValue());
    }

    /**
     * Opens the current tab's sub-menu and places menu row n at index fakeListItemCount + n. An
     * existing menu row there is replaced, any other row there is pushed down by an insert, and
     * past the end the row stored under key n is appended. With 2 spacers and a list trimmed to 2
     * rows, the first menu row is appended at index 2 and the second at 3.
     */
    protected void changeMenu() {

        final Menu subMenu = fragmentAdapter.getMenuForTab(finalTab);

        // The path is realigned to finalTab before opening, so the helper expands the current
        // tab's branch.
        updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        tabHelper.open(tabsOpenPath, subMenu);
        menuList = tabHelper.getMenuList();
        int menuTabCounter = 0;


        for (MenuTabListableImpl menu : menuList.values()) {
            int pos = menuTabCounter + fakeListItemController.fakeListItemCount;
            if(menuTabCounter >= menuList.size()) break;

            if (dataAdapter.getCount() > pos && dataAdapter.getItem(pos) instanceof MenuTabListable) {
                dataAdapter.setItem(pos, (TabListableInterface) menu);
            } else if (dataAdapter.getCount() > pos) {
                dataAdapter.addItem(pos, (TabListableInterface) menu);
            } else {
                dataAdapter.addItem((TabListableInterface) menuList.get(menuTabCounter));
            }
            menuTabCounter++;
        }
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(int id, Bundle args) {
        showLoading();
        return fragmentAdapter.makeLoader(getActivity().getApplicationContext());
    }

    @Override
    public int getLoaderId() {

        return fragmentAdapter.getLoaderId();
    }

    @Override
    public Bundle getLoaderArgs() {
        return null;
    }

    @Override
    public void onRefreshContext() {
        // nothing by default
    }

    @Override
    public void onRestartContext() {
        // by default load again
        showLoading();
        // Null args matches getLoaderArgs. restartLoader drops the previous loader's result and
        // loads again.
        getLoaderManager().restartLoader(getLoaderId(), null, loaderManagerProxy);
    }

    @Override
    public void onNetworkError() {
        showNetworkError();
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    @Override
    public void onLoadFinished(Loader<ResponseHolder> loader, ResponseHolder data) {
        // When the adapter rejects the data, the list is not rebuilt and the loading state stays.
        if (fragmentAdapter.onLoadFinished(data)) {
            onTabFeedReady();
            hideLoading();
            fragmentAdapter.onViewReady(this);
        }
    }

    @Override
    public void onLoaderReset(Loader<ResponseHolder> loader) {
        // Drops the data and the list adapter so no rows are drawn from the released result.
        fragmentAdapter.setData(null);
        listView.setAdapter(null);
    }

    @Override
    public boolean hasData() {
        // True only once the view exists and an adapter is bound.
        return listView != null && listView.getAdapter() != null && dataAdapter != null;
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    /**
     * The adapter bundle is nested under ARG_ADAPTER_ARGUMENTS because update requires it there
     * and throws without it.
     */
    public static Bundle makeArguments(Bundle adapterArguments) {
        Bundle args = new Bundle();
        args.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
        return args;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Saved state comes first because onSaveInstanceState writes the adapter's current
        // arguments under the same key.
        if (savedInstanceState != null) {
            update(savedInstanceState);
        } else {
            update(args);
        }
    }

    /**
     * The first call builds fragmentAdapter. Later calls validate the new arguments; if they
     * differ, the adapter is swapped, the list adapters and current tab are dropped, and a resumed
     * fragment replaces its loader so no result for the old arguments is delivered.
     */
    @Override
    public void update(Bundle args) {
        super.update(args);
        args = args.getBundle(ARG_ADAPTER_ARGUMENTS);
        if (args == null) {
            throw new IllegalStateException("Missing adapter arguments!");
        }
        if (fragmentAdapter == null) {
            fragmentAdapter = FragmentFactory.makeTabFragmentAdapter(args);
        } else {
            fragmentAdapter.validateArguments(args);
            if (!fragmentAdapter.compareArguments(args)) {
                // replace the adapter with one for the new arguments
                fragmentAdapter = FragmentFactory.makeTabFragmentAdapter(args);
                fakeAdapter = null;
                dataAdapter = null;
                if (listView != null) {
                    listView.setAdapter(null);
                }
                finalTab = null;
                if (isResumed()) {
                    getLoaderManager().destroyLoader(getLoaderId());
                    loaderManagerProxy.initLoader();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored before tabHelper is built, so the open tabs can be applied to it straight away.
        if (savedInstanceState != null) {
            tabsOpenPath = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(ARG_TABS_OPEN_PATH);
            tabsOpenTabs = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(ARG_TABS_OPEN_TABS);
        }
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.fragment_event_detail_tab, container, false);

        listView = (ListView) v.findViewById(R.id.list);
        // The divider is removed and the selector made transparent; rows set their own backgrounds
        // in getView.
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);

        ParentFragment parentFragment = (ParentFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.getRootView().setListView(listView);
        }
        tabHelper = CustomTabhost.makeTabhost(getListView(), MenuTabListable.class, getActivity());
        if (tabsOpenTabs != null)
            tabHelper.setOpenTabs(tabsOpenTabs);
        // Passing a null tab asks the adapter for its general background when data is already
        // present, as after a recreate.
        if (fragmentAdapter.hasData())
            v.setBackgroundResource(fragmentAdapter.getTabBackground(null));
        return v;
    }

    public TabsHelper getTabHelper() {
        return tabHelper;
    }

    public Tab getDetailTab() {
        return fragmentAdapter.getTab();
    }

    public int getListViewDividerHeight() {
        if (listViewDividerHeight == -1) {
            listViewDividerHeight = getListView().getDividerHeight();
        }
        return this.listViewDividerHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces an existing loader to run again when the rows were never built or the adapter has
        // no data. If no loader exists yet, nothing happens here.
        if (dataAdapter == null || !fragmentAdapter.hasData()) {
            if (getLoaderManager().getLoader(getLoaderId()) != null) {
                showLoading();
                getLoaderManager().getLoader(getLoaderId()).forceLoad();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
        // The open path and the list scroll state are kept across the pause; onTabFeedReady hands
        // the scroll state back to the list.
        tabsOpenPath = tabHelper.getOpenPath();
        ParentFragment pf = (ParentFragment) getParentFragment();

        pf.setListViewState(this.listView.onSaveInstanceState());
    }

    /**
     * The string-based TabHost callback is unused; tab changes arrive through onTabChanged(Tab).
     */
    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // tabHelper exists only after onCreateView, and state can be saved before a view is made.
        if (tabHelper != null) {
            outState.putSerializable(ARG_TABS_OPEN_PATH, tabHelper.getOpenPath());
            outState.putSerializable(ARG_TABS_OPEN_TABS, tabHelper.getOpenTabs());
        }
        Bundle adapterArgs = new Bundle();
        // The adapter writes its own arguments, which update reads back in onCreate.
        fragmentAdapter.onSaveInstanceState(adapterArgs);
        outState.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArgs);
        super.onSaveInstanceState(outState);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * A row in the list. It fills its view from DetailTabSettings and reports a view type that the
     * adapter uses for view recycling.
     */
    public interface TabListableInterface extends ViewFill<DetailTabSettings> {

        ViewType getViewType();

        enum ViewType {
            DEFAULT,
            LINEUP_HEADER,
            LINEUP_FIELD,
            LINEUP_ROW,
            MATCHHISTORY_HEADER,
            MATCHHISTORY_ROW,
            SCRATCH_ROW,
            SCRATCH_HEADER,
            ROW_DELIMITER,
            HIGHLIGHT_ROW,
            EXTRA_EVENT_DATA;

            private final int id;

            private ViewType() {
                // The id equals the ordinal, so the 11 ids run 0 to 10, exactly the range
                // getViewTypeCount declares.
                this.id = this.ordinal();
            }

            public int getId() {
                return id;
            }
        }
    }

    /**
     * Holds the row list and a map from each position to its row's hashCode, taken at setData
     * time, for item ids. It also caches DetailTabSettings per list position.
     */
    class TabAdapter extends BaseAdapter {

        protected ArrayList<TabListableInterface> data = new ArrayList<TabListableInterface>();

        protected HashMap<Integer, Integer> dataIds = new HashMap<Integer, Integer>();

        private ArrayList<TabListableInterface> items;

        private Map<Integer, DetailTabSettings> settingsMap = new HashMap<Integer, DetailTabSettings>();

        TabAdapter(ArrayList<TabListableInterface> items) {
            this.setData(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabListableInterface it = getItem(position);
            // The fake count here is spacers plus menu rows, so getFakePosition works across all
            // leading non-content rows.
            fakeAdapter.setFakeItemsCount(fakeListItemController.fakeListItemCount + menuList.size());
            DetailTabSettings settings;
            // Settings are built per list position and reused while their item position still
            // matches. recycle() attaches the current convertView and parent on each call.
            int fakePosition = fakeAdapter.getFakePosition(position);
            // A cached settings object is replaced when the fake position it was built for no
            // longer matches, as after menu rows are added or removed.
            if (!settingsMap.containsKey(position) || settingsMap.get(position).position() != fakePosition) {
                settings = new DetailTabSettings(inflater, getResources(), getActivity(), fakePosition, fakeListItemController, fakeAdapter, drawMatchPointerListener, getActivity().getWindowManager().getDefaultDisplay(), fragmentAdapter.getDay(), fragmentAdapter.getSportId(), h2hShowMoreClickedListener);
                settingsMap.put(position, settings);
            } else {
                settings = settingsMap.get(position);
            }
            settings.recycle(convertView, parent, inflater);
            View v = it.fillView(settings);
            // Menu rows take their own background; other rows get the default item colour only
            // when fillView left them without one.
            if(dataAdapter.getItem(position) instanceof MenuTabListableImpl){
                MenuTabListableImpl item = (MenuTabListableImpl)dataAdapter.getItem(position);
                v.setBackgroundResource(item.getBackgroundResource());
            } else {
                if(v.getBackground() == null)
                    v.setBackgroundResource(R.color.event_detail_tab_default_listitem_bg);
            }
            return v;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public TabListableInterface getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the hashCodes recorded by setData for each position.
            return dataIds.get(position);
        }

        public void addItem(int pos, TabListableInterface item) {
            data.add(pos, item);
        }

        public void addItem(TabListableInterface item) {
            data.add(item);
        }

        public void setData(ArrayList<TabListableInterface> data) {
            // The list is kept by reference, so setListViewDataAdapter and changeMenu edit it
            // directly.
            this.data = data;
            this.dataIds.clear();
            int i = 0;
            for (TabListableInterface t : this.data) {
                this.dataIds.put(i, t.hashCode());
                i++;
            }
        }

        public ArrayList<TabListableInterface> getItems() {
            return data;
        }

        public void setItem(int pos, TabListableInterface item) {
            data.set(pos, item);
        }

        @Override
        public int getViewTypeCount() {
            return TabListableInterface.ViewType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getViewType().getId();
        }
    }

    /**
     * Per-row context handed to fillView. It carries the inflater, resources and context from
     * BaseSettings, plus fake-row bookkeeping, the row's fake position, the draw listener, the
     * display, day, sport id and the show-more listener.
     */
    public static class DetailTabSettings extends BaseSettings {

        private final FakeListItemController fakeListItemController;
        private final FakeAdapter fakeAdapter;
        private final int position;
        private final OnMatchPointerClickedListener drawMatchPointerListener;
        private final Display display;
        private final int day;
        private final int sportId;
        private final eu.ralravik.RalraVik_cz.view.showMore.ShowMoreClickedListener h2hShowMoreClickedListener;

        /**
         * Same as the full constructor, with no show-more listener.
         */
        public DetailTabSettings(LayoutInflater inflater, Resources res, Context context, int position, FakeListItemController fakeListItemController, FakeAdapter fakeAdapter, OnMatchPointerClickedListener drawMatchPointerListener, Display defaultDisplay, int day, int sportId) {
            this(inflater, res, context, position, fakeListItemController, fakeAdapter, drawMatchPointerListener, defaultDisplay, day, sportId, null);
        }

        public DetailTabSettings(LayoutInflater inflater, Resources res, Context context, int position, FakeListItemController fakeListItemController, FakeAdapter fakeAdapter, OnMatchPointerClickedListener drawMatchPointerListener, Display defaultDisplay, int day, int sportId, ShowMoreClickedListener h2hShowMoreClickedListener) {
            super(inflater, res, context);
            this.fakeListItemController = fakeListItemController;
            this.fakeAdapter = fakeAdapter;
            this.position = position;
            this.drawMatchPointerListener = drawMatchPointerListener;
            display = defaultDisplay;
            this.day = day;
            this.sportId = sportId;
            this.h2hShowMoreClickedListener = h2hShowMoreClickedListener;
        }

        public FakeListItemController fakeListItemController() {
            return fakeListItemController;
        }

        public FakeAdapter fakeAdapter() {
            return fakeAdapter;
        }

        /**
         * The position from FakeAdapter.getFakePosition for this row, not the raw list position.
         */
        public int position() {
            return position;
        }

        public Display display() {
            return display;
        }

        public OnMatchPointerClickedListener drawMatchPointerListener() {
            return drawMatchPointerListener;
        }

        public int day() {
            return day;
        }

        public int sportId() {
            return sportId;
        }

        public eu.ralravik.RalraVik_cz.view.showMore.ShowMoreClickedListener getH2hShowMoreClickedListener() {
            return h2hShowMoreClickedListener;
        }
    }

    /**
     * Colours the spacer rows and, optionally, the menu rows. Transparent mode uses background
     * resource 0, which removes the background; opaque mode uses
     * noneTransparnetBackgroundResource. fakeListItemCount is the number of spacer rows at the
     * head of the list and the offset used when trimming and placing menu rows.
     */
    public class FakeListItemController {

        private static final int FAKE_ITEMS_INIT_COUNT = 2;
        private HashMap<Integer, View> fakeItems = new HashMap<Integer, View>();
        private int noneTransparnetBackgroundResource = R.color.event_detail_tab_with_submenu_bg;
        /**
         * Two, matching the two spacer rows added in initDataList.
         */
        int fakeListItemCount = FAKE_ITEMS_INIT_COUNT;
        private boolean isTransparent = true;
        /**
         * Read by MenuTabListable.fillView to decide whether a menu row without a sub-menu stays
         * transparent.
         */
        private boolean isMenuTransparent = true;

        /**
         * Stores a new opaque colour and switches to opaque mode at once.
         */
        public void setTransparentBackgroundResource(int bgRsc) {
            noneTransparnetBackgroundResource = bgRsc;
            setTransparentBackgroundResource(false);
        }

        /**
         * Recolours the spacers, every menu row and its container, and sets both flags to match.
         */
        public void setTransparentBackgroundResource(boolean isTransparent) {
            this.isTransparent = isTransparent;
            if (isTransparent) {
                isMenuTransparent = true;
                setBackgroundResource(0, true);
            } else {
                isMenuTransparent = false;
                setBackgroundResource(noneTransparnetBackgroundResource, true);
            }
        }

        private void refreshItemsColor() {
            setTransparentBackgroundResource(isTransparent);
        }

        private void setBackgroundResource(int resource, boolean includeMenuTabs) {
            for (Entry<Integer, View> e : fakeItems.entrySet()) {
                e.getValue().setBackgroundResource(resource);
            }
            if (includeMenuTabs) {
                for (Entry<Integer, MenuTabListableImpl> e : menuList.entrySet()) {
                    MenuTabListableImpl menuTab = e.getValue();
                    menuTab.getContainer().setBackgroundResource(resource);
                    menuTab.setBackgroundResource(resource);
                }
            }
        }

        private void clear() {
            reset();
            fakeItems = new HashMap<Integer, View>();
        }

        /**
         * Returns to transparent mode; called on each tab change.
         */
        void reset() {
            isTransparent = true;
            refreshItemsColor();
        }

        /**
         * A spacer drawn again replaces the view stored under its key and takes the current mode's
         * background immediately.
         */
        private void addItem(View fake, int position) {
            fakeItems.put(position, fake);
            if (isTransparent) {
                fake.setBackgroundResource(0);
            } else {
                fake.setBackgroundResource(noneTransparnetBackgroundResource);
            }
        }

        /**
         * Changes the spacers only. Menu rows and the isTransparent flag are left untouched, so a
         * later reset still restores transparency.
         */
        private void setTransparentFakeItemsBackgroundResource(boolean isTransparent) {
            if (isTransparent) {
                setBackgroundResource(0, false);
            } else {
                setBackgroundResource(noneTransparnetBackgroundResource, false);
            }
        }

    }

    /**
     * Menu row item that shows the container view inherited from MenuTabListableImpl.
     */
    public static class MenuTabListable extends MenuTabListableImpl implements TabListableInterface{
        @Override
        public View fillView(DetailTabSettings settings) {
           // Drawing any menu row makes the spacers opaque.
           settings.fakeListItemController().setTransparentFakeItemsBackgroundResource(false);
            // The container stays transparent only for a menu without a sub-menu while menu
            // transparency is on.
            if (!menu.hasSubMenu() && settings.fakeListItemController().isMenuTransparent) {
                container.setBackgroundResource(0);
            } else {
                container.setBackgroundResource(R.color.event_detail_tab_with_submenu_bg);
            }

            View rv = settings.convertView();
            // A recycled view is reused only when this same item filled it last; otherwise a fresh
            // view_container is inflated.
            if (rv == null || rv.getTag() != this) {
                rv = settings.inflater().inflate(R.layout.view_container, settings.parent(), false);
            }
            // A view can have only one parent, and addView throws otherwise, so the container is
            // first detached from wherever it was drawn before.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            ((ViewGroup) rv).addView(container);
            // The tag records which item filled this view, for the reuse check above.
            rv.setTag(this);
            return rv;
        }

        @Override
        public ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
        }

        @Override
        public ViewType getViewType() {
            return ViewType.DEFAULT;
        }
    }


}
