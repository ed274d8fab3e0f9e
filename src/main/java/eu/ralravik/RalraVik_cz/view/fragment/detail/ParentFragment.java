/*
 * Shows a detail screen built from three parts: a header, a horizontal row of tabs, and one child
 * TabFragment per tab, all driven by a ParentFragmentAdapter that FragmentFactory builds from the
 * argument bundle. Data arrives through the LoaderManagerProxy callbacks. onCreateLoader shows
 * loading. onLoadFinished hands the result to the adapter, inflates and fills the header once, and
 * lets the adapter report when the tab feed is ready. The inner TabsHelper builds the tab views
 * and turns clicks into onTabChanged, which swaps child fragments and keeps each tab's SavedState
 * in a map that survives instance-state saving. Measured header, tabs and banner heights feed
 * getMaxScroll and the bottom margin of the tab content.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.Fragment.SavedState;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneFragment;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;
import eu.ralravik.RalraVik_cz.view.AdvancedHorizontalScrollView;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.util.Measure;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a right-pane fragment, as its own loader callbacks, and as the fragment wrapped by
 * FragmentScrollWrapperView, which asks it for header height, max scroll and list touch
 * delegation.
 */
public class ParentFragment extends LsFragment implements RightPaneFragment, LoaderManagerProxy.LoaderCallbacks<ResponseHolder>, FragmentScrollWrapperView.WrappedFragment {

    /**
     * Saved-state key for the selected Tab, read back in onCreate.
     */
    private static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";
    /**
     * Key under which the per-tab SavedState map is saved. update reads it from either saved state
     * or arguments.
     */
    private static final String ARG_TAB_FRAGMENT_FLAGS = "ARG_TAB_FRAGMENT_FLAGS";
    /**
     * Saved-state key for the horizontal scroll offset of the tab strip, applied again in
     * onViewCreated.
     */
    private static final String ARG_TABS_SCROLL_X = "ARG_TABS_SCROLL_X";

    /**
     * Key of the nested adapter bundle. update throws when it is absent, so every argument or
     * saved-state bundle must carry it.
     */
    private static final String ARG_ADAPTER_ARGUMENTS = "ARG_ADAPTER_ARGUMENTS";

    /**
     * Combined with Tab.getIdent() to give each child fragment a tag, so an existing fragment for
     * a tab can be found again in the child FragmentManager.
     */
    private static final String TABS_TAG_PREFIX = "detail_tab_fragment_";
    /**
     * One-shot request for the tab to open on. update reads it and then overwrites it with null so
     * the same bundle does not force the tab again.
     */
    public static final String ARG_START_ON_TAB = "ARG_START_ON_TAB";

    /**
     * Last height of rootView, set both by measureHeaderView and by the global layout listener.
     * getHeaderHeight adds the tabs offset to it.
     */
    protected int headerHeight = 0;
    /**
     * Zero while the banner is GONE. Otherwise the banner's height, used as the bottom margin of
     * the tab content.
     */
    private int bannerViewHeight = 0;
    private ViewGroup mTabHost;
    protected int tabsHeight = 0;
    protected int tabsScrollX = 0;

    protected ViewGroup viewParent;

    protected FragmentScrollWrapperView rootView;

    private View bannerView;

    private View tabFragmentWrapper;

    private ParentFragmentAdapter<ResponseHolder> fragmentAdapter;

    private TabsHelper mTabHelper;

    private View headerView;
    private ViewGroup headerViewWrapper;

    private boolean headerViewInflated;

    /**
     * Kept by the tab list through the getter and setter, and dropped on configuration change so
     * an old scroll state is not applied to a new layout.
     */
    protected Parcelable listViewState = null;

    private OnGlobalLayoutListener rootViewChangeListener;
    private OnGlobalLayoutListener tabsLayoutChangeListener;

    private LayoutInflater inflater;

    /**
     * Created with this fragment as the callback target, so loader events come back to
     * onCreateLoader, onLoadFinished and the other overrides here.
     */
    private LoaderManagerProxy<ResponseHolder> loaderManagerProxy = new LoaderManagerProxy<ResponseHolder>(this);

    /**
     * True from onPause until onStop. onResume uses it to skip reselecting and force-loading when
     * the fragment only paused, and initTabs uses it to allow tab selection while paused.
     */
    private boolean isJustPaused;

    /**
     * Tab that should be or is selected. It may be set before any tab views exist and is resolved
     * against real tabs by TabsHelper.selectTabOrDefault.
     */
    protected Tab selectedTab;

    /**
     * Watches the inflated banner. When its effective height changes (0 when GONE), it stores the
     * new value and reapplies the tab content's bottom margin, so the margin follows the banner
     * without extra layout passes.
     */
    private OnGlobalLayoutListener bannerViewLayoutChangeListener = new OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int newBannerViewHeight = bannerView.getHeight();
            if (bannerView.getVisibility() == View.GONE) {
                newBannerViewHeight = 0;
            }
            if (newBannerViewHeight != bannerViewHeight) {
                bannerViewHeight = newBannerViewHeight;
                setViewMarginBottom();
            }
        }
    };

    /**
     * Set by onLoadFinished and cleared in onStop. onStart shows loading only if no result has
     * arrived since the fragment was last started.
     */
    private boolean onLoadFinishedCalledAfterStart;

    /**
     * Maps each tab to the SavedState of its last child fragment, so switching back recreates the
     * fragment with its earlier state. It is written into outState and restored by update.
     */
    private HashMap<Tab, Fragment.SavedState> fragmentDetailTabsSavedState = new HashMap<Tab, Fragment.SavedState>();

    /**
     * Child fragment currently placed in the tab content container. It is null until the first tab
     * change.
     */
    protected TabFragment currentTabFragment;

    /**
     * Builds the bundle that update expects: the adapter bundle, which is required, and an
     * optional start tab, which may be null.
     */
    public static Bundle makeArguments(Bundle adapterArguments, Tab startOnTab) {
        Bundle args = new Bundle();

        args.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
        args.putSerializable(ARG_START_ON_TAB, startOnTab);

        return args;
    }

    /**
     * Pushes the tab content's bottom edge up by the banner height; for example, a 50-pixel banner
     * gives a 50-pixel bottom margin. This only works when the wrapper's layout params are
     * FrameLayout ones. Otherwise it logs an error and leaves the layout unchanged.
     */
    protected void setViewMarginBottom() {
        if (tabFragmentWrapper.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabFragmentWrapper.getLayoutParams();
            layoutParams.bottomMargin = bannerViewHeight;
            tabFragmentWrapper.setLayoutParams(layoutParams);
        } else {
            Kocka.log("Cannot use fragmentViewMarginBottom(" + bannerViewHeight + "). View parent has to be FrameLayout!", Kocka.Type.ERROR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the selection and tab scroll offset before update runs, so update keeps the
        // restored tab rather than the adapter default.
        if (savedInstanceState != null) {
            selectedTab = (Tab) savedInstanceState.getSerializable(ARG_SELECTED_TAB);
            tabsScrollX = savedInstanceState.getInt(ARG_TABS_SCROLL_X);
        }
        // Saved state takes priority because onSaveInstanceState stores the adapter's own bundle
        // under ARG_ADAPTER_ARGUMENTS, which update needs.
        if (savedInstanceState != null) {
            update(savedInstanceState);
        } else {
            update(getArguments());
        }

    }

    @Override
    public void update(Bundle arguments) {
        super.update(arguments);

        // A missing adapter bundle is a programming error here, because every later step depends
        // on the adapter.
        Bundle adapterArguments = arguments.getBundle(ARG_ADAPTER_ARGUMENTS);
        if (adapterArguments == null) {
            throw new IllegalStateException("Missing adapter arguments!");
        }

        // Present only in saved state or in argument bundles that carry it. When present, it
        // replaces the whole per-tab state map.
        if (arguments.containsKey(ARG_TAB_FRAGMENT_FLAGS)) {
            fragmentDetailTabsSavedState = (HashMap<Tab, SavedState>) arguments.getSerializable(ARG_TAB_FRAGMENT_FLAGS);
        }

        // check start on tab argument
        Tab startOnTab = (Tab) arguments.getSerializable(ARG_START_ON_TAB);
        // Nulling the key after reading makes the start tab apply once per bundle.
        arguments.putSerializable(ARG_START_ON_TAB, null);

        // First call: build the adapter, use its default tab unless one was restored, then apply
        // any requested start tab.
        if (fragmentAdapter == null) {
            fragmentAdapter = FragmentFactory.makeParentFragmentAdapter(adapterArguments);

            if (selectedTab == null) {
                selectedTab = fragmentAdapter.getDefaultTab();
            }
            selectStartTab(startOnTab);
        } else {
            // Adapter already exists: the new bundle is validated and the action bar refreshed
            // before deciding whether the content changed.
            fragmentAdapter.validateArguments(adapterArguments);
            setActionBar();

            // Same content: only the requested tab changes. Different content: a new adapter
            // replaces the old one and, if resumed, the loader restarts.
            if (fragmentAdapter.compareArguments(adapterArguments)) {
                selectStartTab(startOnTab);
            } else {
                // The old id is read before the adapter is replaced, because the id comes from the
                // adapter and the old loader must be destroyed under it.
                int loaderId = getLoaderId();
                fragmentAdapter = FragmentFactory.makeParentFragmentAdapter(adapterArguments);

                if (startOnTab != null) {
                    selectedTab = startOnTab;
                }

                // When not resumed, no loader is restarted here. onResume force-loads through the
                // proxy instead.
                if (isResumed()) {
                    getLoaderManager().destroyLoader(loaderId);
                    loaderManagerProxy.initLoader();
                }
            }
        }

    }

    /**
     * Stores the requested tab. It is applied to the tab views right away only when the fragment
     * is resumed and visible; otherwise onResume or initTabs selects it later.
     */
    private void selectStartTab(Tab startOnTab) {
        if (startOnTab != null) {
            selectedTab = startOnTab;
        }
        if (!isResumed() || !isVisible()) {
            return;
        }
        selectTabIfLoadedBeforeResume();
    }

    @Override
    public boolean compareTo(Bundle arguments) {
        super.compareTo(arguments);
        return fragmentAdapter.compareArguments(arguments.getBundle(ARG_ADAPTER_ARGUMENTS));
    }

    @Override
    public void onHiddenChanged(boolean b) {
        super.onHiddenChanged(b);
        if (!b) {
            // Called when the fragment is shown again. The action bar is refreshed when data is
            // present, and loading is shown otherwise.
            if (fragmentAdapter.hasData()) {
                setActionBar();
            } else {
                showLoading();
            }
        }
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(int i, Bundle bundle) {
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
    public boolean hasData() {
        return fragmentAdapter.hasData();
    }

    @Override
    public void onRefreshContext() {
        showLoading();
    }

    @Override
    public void onRestartContext() {
        showLoading();
    }

    @Override
    public void onNetworkError() {
        showNetworkError();
    }

    /**
     * Loading is not forced on start; onResume forces it instead.
     */
    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    /**
     * Inflating a ViewStub replaces it in the hierarchy, so later calls find no stub and the
     * banner and its layout listener are set up only once per view.
     */
    private void showAdBanner() {
        View rootView = getView();
        if (rootView != null) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.ad_banner_stub);
            if (stub != null) {
                bannerView = stub.inflate();
                bannerView.getViewTreeObserver().addOnGlobalLayoutListener(bannerViewLayoutChangeListener);
            }
        }
    }

    @Override
    protected void onNoAnimation() {
        super.onNoAnimation();
        showAdBanner();
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        showAdBanner();
    }

    @Override
    public void onLoadFinished(Loader<ResponseHolder> objectLoader, ResponseHolder responseHolder) {
        onLoadFinishedCalledAfterStart = true;

        // rootView starts INVISIBLE in onCreateView and becomes visible with the first result.
        rootView.setVisibility(View.VISIBLE);
        if (fragmentAdapter.hasData()) {
            fragmentAdapter.setData(responseHolder);

            updateHeader();
            onTabFeedUpdated(responseHolder);

            setActionBar();
        } else {
            // hasData was false before this call, so this is the first data for the current view.
            fragmentAdapter.setData(responseHolder);
            setupHeaderView();

            // The existing header child is recycled through EventListSettings. fillHeaderView may
            // return it or a new view, and a new view takes the same index and id so later lookups
            // still find it.
            View childHeaderLayout = rootView.findViewById(R.id.fragment_event_detail_header);
            int index = rootView.indexOfChild(childHeaderLayout);
            if (index != -1) {
                EventListAdapter.EventListSettings settings = new EventListAdapter.EventListSettings(inflater, getResources(), getActivity().getApplicationContext(), null, 0,
                        false, null, null);
                settings.recycle(childHeaderLayout, rootView, inflater);

                final View newChildHeaderLayout = fragmentAdapter.fillHeaderView(settings);
                newChildHeaderLayout.setId(R.id.fragment_event_detail_header);
                if (newChildHeaderLayout != childHeaderLayout) {
                    rootView.removeView(childHeaderLayout);
                    rootView.addView(newChildHeaderLayout, index);
                }

                updateHeader();
            }

            // Whole fragment view was hidden in onViewCreated and is shown once the first data is
            // placed.
            onTabFeedUpdated(responseHolder);
            getView().setVisibility(View.VISIBLE);

            // register listener
            rootViewChangeListener = new OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (rootView != null) {
                        int newHeaderHeight = rootView.getHeight();
                        boolean heightChanged = newHeaderHeight != headerHeight;
                        headerHeight = newHeaderHeight;
                        if (heightChanged && currentTabFragment != null) {
                            currentTabFragment.notifyParentHeaderHeightChange();
                        }

                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootViewChangeListener);

            setActionBar();
        }
    }

    /**
     * The adapter decides whether the result completes the tab feed. Loading stays visible while
     * it returns false.
     */
    private void onTabFeedUpdated(ResponseHolder responseHolder) {
        // hide loading once the adapter reports the tab feed as loaded
        if (fragmentAdapter.onLoadFinished(this, responseHolder)) {
            hideLoading();
        }
    }

    /**
     * Measures rootView at up to the display width with unbounded height, giving its natural
     * height. It stores that height and the tab host's height, sizes the header background to the
     * header's measured height, and returns whether the height changed.
     */
    private boolean measureHeaderView() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
        int newHeaderHeight = rootView.getMeasuredHeight();
        boolean heightChanged = newHeaderHeight != headerHeight;
        headerHeight = newHeaderHeight;

        // Get the tabs' height
        tabsHeight = rootView.findViewById(R.id.tabhost).getMeasuredHeight();

        // Make the header background match whole event detail view header height
        ViewGroup.LayoutParams layoutParams = headerViewWrapper.findViewById(R.id.header_background).getLayoutParams();
        layoutParams.height = headerView.getMeasuredHeight();

        return heightChanged;
    }

    @Override
    public void onLoaderReset(Loader objectLoader) {
        fragmentAdapter.setData(null);
        showLoading();
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Returns null because this fragment has no list of its own; lists live in the tab
        // fragments.
        return null;
    }

    @Override
    protected void onDialogHidden(DialogManager.Types currentDialog) {
        // show the help screen once loading is done
        if (currentDialog == DialogManager.Types.LOADING && fragmentAdapter.hasData() && isVisibleToUser()) {
            fragmentAdapter.showHelpScreen();
        }
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        HelpScreen.hide(HelpScreen.Type.DETAIL, false);
    }

    /**
     * Header view is added once per view hierarchy. The flag is reset in onDestroyView so a
     * recreated view gets a fresh header.
     */
    private void setupHeaderView() {
        // avoid inflating twice
        if (!headerViewInflated) {
            int headerResId = fragmentAdapter.getHeaderLayoutId();

            // Inflate the header layout
            headerView = inflater.inflate(headerResId, headerViewWrapper, false);
            headerViewWrapper.addView(headerView);
            headerViewInflated = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        listViewState = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (currentTabFragment != null) {
            updateTabFragmentSavedState(currentTabFragment.getDetailTab(), getChildFragmentManager().saveFragmentInstanceState(currentTabFragment));
        }

        outState.putSerializable(ARG_SELECTED_TAB, selectedTab);
        if (getView() != null) {
            outState.putInt(ARG_TABS_SCROLL_X, ((AdvancedHorizontalScrollView) getView().findViewById(R.id.detail_tabs_scroll_view)).getScrollX());
        }
        outState.putSerializable(ARG_TAB_FRAGMENT_FLAGS, fragmentDetailTabsSavedState);

        Bundle adapterBundle = new Bundle();
        fragmentAdapter.onSaveInstanceState(adapterBundle);
        outState.putBundle(ARG_ADAPTER_ARGUMENTS, adapterBundle);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creating TabsHelper rebuilds all tab views at once. Selection happens here only when resumed
     * or just paused; otherwise onResume applies it through selectTabIfLoadedBeforeResume.
     */
    public void initTabs() {
        mTabHelper = new ParentFragment.TabsHelper(this, mTabHost, fragmentAdapter);

        if (isResumed() || isJustPaused) {
            selectedTab = mTabHelper.selectTabOrDefault(selectedTab);

            Kocka.log("InitTabs: " + selectedTab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewParent = (ViewGroup) inflater.inflate(R.layout.fragment_event_detail, container, false);
        rootView = (FragmentScrollWrapperView) viewParent.findViewById(R.id.fragment_event_detail_group);
        rootView.setFragment(this);
        rootView.setVisibility(View.INVISIBLE);

        this.inflater = inflater;

        // Fragment tabs
        mTabHost = (ViewGroup) viewParent.findViewById(R.id.tabhost);

        // Header
        headerViewWrapper = (ViewGroup) viewParent.findViewById(R.id.header_placeholder);

        return viewParent;
    }

    public FragmentScrollWrapperView getRootView() {
        return rootView;
    }

    /**
     * Fills and remeasures the header only when data exists and the view is alive.
     */
    public void updateHeader() {
        if (fragmentAdapter.hasData() && rootView != null) {
            fragmentAdapter.fillDetailView(rootView);
            measureHeaderView();
        }
    }

    @Override
    public boolean delegateTouchToList(MotionEvent ev) {
        return getTabFragment().getListView().onTouchEvent(ev);
    }

    @Override
    public void notifyScrollStateChanged(int currentY) {
    }

    /**
     * Header height plus the tabs offset. For example, a 400-pixel header with tabsMovedY of -40
     * gives 360.
     */
    public int getHeaderHeight() {
        return headerHeight + getTabsMovedY();
    }


    /*
     Max scroll is the number of pixels the header can shrink: it shrinks down to the
     tabs' height, with the tabs' vertical offset included in the header height.
      */
    @Override
    public int getMaxScroll() {
        // Continuing the example, 360 with an 80-pixel tab host gives a maximum scroll of 280.
        return getHeaderHeight() - tabsHeight;
    }

    public TabFragment getTabFragment() {
        return currentTabFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setVisibility(View.INVISIBLE);
        super.onViewCreated(view, savedInstanceState);
        // restore tabs scroll pos
        view.findViewById(R.id.detail_tabs_scroll_view).scrollTo(tabsScrollX, 0);

        tabFragmentWrapper = view.findViewById(R.id.event_detail_tabcontent);
    }

    public Parcelable getListViewState() {
        return listViewState;
    }

    public void setListViewState(Parcelable listViewState) {
        this.listViewState = listViewState;
    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // remove listener
        if (rootView != null) {
            ViewHelper.removeOnGlobalLayoutListener(rootView, rootViewChangeListener);
        }

        headerViewWrapper = null;
        headerView = null;
        rootView = null;
        fragmentAdapter.setData(null);
        headerViewInflated = false;

        if (mTabHelper != null) {
            mTabHelper = null;
        }

        if (bannerView != null) {
            ViewHelper.removeOnGlobalLayoutListener(bannerView, bannerViewLayoutChangeListener);
        }

        if (tabsLayoutChangeListener != null && getView() != null) {
            AdvancedHorizontalScrollView scrollView = (AdvancedHorizontalScrollView) getView().findViewById(R.id.detail_tabs_scroll_view);
            if (scrollView != null) {
                ViewHelper.removeOnGlobalLayoutListener(scrollView, tabsLayoutChangeListener);
            }
        }

        AdvertZone mopubView = (AdvertZone) getView().findViewById(R.id.detail_zone_mopub);
        if (mopubView != null) {
            mopubView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isJustPaused = true;
    }

    @Override
    public void onStop() {
        isJustPaused = false;
        onLoadFinishedCalledAfterStart = false;
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!onLoadFinishedCalledAfterStart) {
            showLoading();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isJustPaused) {
            selectTabIfLoadedBeforeResume();
            loaderManagerProxy.forceLoad();
        }
    }

    /**
     * Does nothing until initTabs has created TabsHelper.
     */
    private void selectTabIfLoadedBeforeResume() {
        if (mTabHelper != null) {
            selectedTab = mTabHelper.selectTabOrDefault(selectedTab);
        }
    }

    /**
     * Builds child arguments from the adapter and the tab TabsHelper marks as current.
     */
    private Bundle getTabFragmentArguments() {
        return FragmentFactory.makeTabFragmentArguments(fragmentAdapter, mTabHelper.getCurrentTab());
    }

    /**
     * Ignored unless resumed and data is present. Otherwise it switches the child fragment to the
     * given tab, reusing one found by tag or creating one from the saved state for that tab.
     */
    public void onTabChanged(Tab tab) {
        if (!isResumed()) {
            return;
        }

        if (fragmentAdapter.hasData()) {
            Tab oldTab = currentTabFragment != null ? currentTabFragment.getDetailTab() : selectedTab;
            final String tag = TABS_TAG_PREFIX + tab.getIdent();

            TabFragment tabFragment = (TabFragment) getChildFragmentManager().findFragmentByTag(tag);

            // Reselecting the visible tab keeps its fragment and only notifies it that it became
            // visible again.
            if (oldTab == tab && tabFragment != null && tabFragment.isAdded() && tabFragment.isVisible()) {
                currentTabFragment = tabFragment;
                selectedTab = tab;
                currentTabFragment.notifyBecomeVisible();
                return;
            }
            // Adapter is told about the switch before the fragments change.
            mTabHelper.event.onTabUnselected(oldTab);
            mTabHelper.event.onTabSelected(tab);

            Bundle fragmentArguments = getTabFragmentArguments();
            SavedState savedState = getTabFragmentSavedState(tab);

            FragmentManager fragmentManager = getChildFragmentManager();


            // Saves the outgoing fragment's state under the old tab so returning to that tab
            // restores it.
            if (currentTabFragment != null && currentTabFragment.isAdded()) {
                updateTabFragmentSavedState(oldTab, fragmentManager.saveFragmentInstanceState(currentTabFragment));
            }

            selectedTab = tab;

            // A fragment found by tag keeps its own state. Only a new one receives the saved state
            // and fresh arguments.
            if (tabFragment == null) {
                // not cached in fragment manager
                tabFragment = new TabFragment();
                if (savedState != null) {
                    tabFragment.setInitialSavedState(savedState);
                }
                tabFragment.setArguments(fragmentArguments);
            }
            currentTabFragment = tabFragment;

            // Transactions run at once, so the visibility check below sees the replaced fragment
            // and a hidden reused fragment is shown.
            fragmentManager.beginTransaction().replace(R.id.event_detail_tabcontent, tabFragment, tag).commit();
            fragmentManager.executePendingTransactions();

            // make sure the fragment is shown
            if (!tabFragment.isVisible()) {
                fragmentManager.beginTransaction().show(tabFragment).commit();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void updateTabFragmentSavedState(final Tab tabId, final SavedState state) {
        fragmentDetailTabsSavedState.put(tabId, state);
    }

    /**
     * Returns null for a tab with no saved state, which leaves a new fragment without initial
     * state.
     */
    private SavedState getTabFragmentSavedState(final Tab tabId) {
        if (fragmentDetailTabsSavedState.containsKey(tabId)) {
            return fragmentDetailTabsSavedState.get(tabId);
        }
        return null;
    }

    public int getTabsMovedY() {
        // Offset is 0 until TabsHelper exists.
        return mTabHelper == null ? 0 : mTabHelper.getTabsMovedY();
    }

    @Override
    protected void cleanActionBar() {
        fragmentAdapter.clearActionBar(getActionBarFiller());
    }

    @Override
    protected void onSetActionBar() {
        final SportActivity baseActivity = getBaseActivity();
        if (baseActivity.actionBarAccessPermitted(this)) {
            final ActionBarFiller actionBar = getActionBarFiller();

            // set tablet actionbar
            if (baseActivity.isTwoPane()) {
                actionBar.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.SHOW_CLOSE_RIGHTPANE);

            } else {
                // set phone button
                actionBar.getButtonsManager()
                        .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
                        .setLeftButtonIcon(R.drawable.layout_back_icon);
                disableActivitySportMenu();
            }

            baseActivity.setShareButtonDetailViewParent(viewParent);

            fragmentAdapter.fillActionBar(actionBar);

        }
    }

    /**
     * Builds one tab view per adapter tab inside the tab host, keeps the position-to-tab map,
     * draws the selected state, manages the scroll arrows and offsets the tabs layout. Every
     * selection ends in the outer onTabChanged.
     */
    public class TabsHelper {

        public static final String TAB_ID = "tabid";
        private final Sport eventSport;
        private LsFragment mFragment;
        /**
         * Key is the child index in mTabHost. initTabs adds views in the same order, so index and
         * key match.
         */
        private HashMap<Integer, Tab> tabs;
        private ViewGroup mTabHost;
        private TabHost.TabSpec mSpec;
        /**
         * Ident of the selected tab, used by getCurrentTab to find the Tab object.
         */
        private String selPosition;

        private ParentFragmentAdapter<?> event;

        /**
         * Layout inflater is needed to inflate custom tab layout
         */
        private LayoutInflater layoutInflater;

        /**
         * Tab view currently drawn as selected, so the next selection can clear it.
         */
        private ViewGroup selectedTab = null;

        /**
         * Vertical offset of the tabs, computed once on first use
         */
        private int tabsMovedY = -1;

        public TabsHelper(LsFragment fragment, ViewGroup tabHost, ParentFragmentAdapter event) {
            this.mTabHost = tabHost;
            mFragment = fragment;
            this.event = event;
            eventSport = event.getSport();
            tabs = new HashMap<Integer, Tab>();

            layoutInflater = (LayoutInflater) App.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            initTabs();
        }

        /**
         * Offset is the tab host's height minus the tabs layout's height. For example, a layout of
         * 120 and a tab host of 80 give -40.
         */
        public int getTabsMovedY() {
            if (tabsMovedY == -1) {
                // calc tabs position
                ViewGroup tabsLayout = (ViewGroup) getView().findViewById(R.id.event_detail_tabs_layout);
                Measure.measureView(tabsLayout);
                int tabsLayoutHeight = tabsLayout.getMeasuredHeight();
                int tabHeight = tabsLayout.findViewById(R.id.tabhost).getMeasuredHeight();
                if (tabsLayoutHeight != 0) {
                    tabsMovedY = tabHeight - tabsLayoutHeight;
                }
            }
            return tabsMovedY;

        }

        /**
         * Makes a tab position selected
         *
         * @param position
         * @param selectedView
         */
        protected void selectTab(Tab position, ViewGroup selectedView) {
            if (this.selectedTab != null) {
                this.selectedTab.setSelected(false);
                this.selectedTab.findViewById(R.id.selected_background).setVisibility(View.GONE);
            }
            this.selectedTab = selectedView;
            View selectedBackground = selectedView.findViewById(R.id.selected_background);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            selectedView.measure(width, height);

            ViewGroup.LayoutParams params = selectedBackground.getLayoutParams();

            params.width = selectedView.getMeasuredWidth();
            selectedBackground.setLayoutParams(params);

            selectedBackground.setVisibility(View.VISIBLE);
            selectedView.setSelected(true);
            onTabChanged(position);
        }

        /**
         * Linear search by ident. Returns null when no tab matches.
         */
        public Tab getCurrentTab() {
            Tab selected = null;
            for (Tab tab : tabs.values()) {
                if (tab.getIdent().equals(selPosition)) {
                    selected = tab;
                    break;
                }
            }
            return selected;
        }

        /**
         * Position must be the child index of the tab view, which holds for views built by
         * initTabs.
         */
        public void selectTab(int position, Tab tabId) {
            selPosition = tabId.getIdent();
            selectTab(tabId, (ViewGroup) mTabHost.getChildAt(position));
        }

        /**
         * Matches by reference. When the tab is not among the current tabs, for example null, it
         * selects the tab at position 0 and returns it.
         */
        public Tab selectTabOrDefault(Tab tab) {

            for (Map.Entry<Integer, Tab> t : tabs.entrySet()) {
                if (t.getValue() == tab) {
                    selectTab(t.getKey(), t.getValue());
                    return t.getValue();
                }
            }
            Tab defaultTab = this.tabs.get(0);
            selectTab(0, defaultTab);
            return defaultTab;
        }

        /**
         * Display left and right arrows on tabs bar
         *
         * @param scrollView
         * @param leftIndicator
         * @param rightIndicator
         */
        protected void checkScrollIndicators(AdvancedHorizontalScrollView scrollView, View leftIndicator, View rightIndicator) {
            int scrollX = scrollView.getScrollX();
            int max = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getMeasuredWidth();
            // arrows
            boolean isHorizontallyScrollable = max > 0;
            if (isHorizontallyScrollable) {
                if (scrollX > 0 && max > scrollX) {
                    leftIndicator.setVisibility(View.VISIBLE);
                    rightIndicator.setVisibility(View.VISIBLE);
                } else if (scrollX > 0 && max == scrollX) {
                    leftIndicator.setVisibility(View.VISIBLE);
                    rightIndicator.setVisibility(View.GONE);
                } else {
                    leftIndicator.setVisibility(View.GONE);
                    rightIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Clears all tabs and creates them again
         */
        private void initTabs() {
            if (getView() != null) {
                clearAllTabs();

                final List<Tab> detailTabs = event.getSortedDetailTabs();
                int i = 0;
                for (Tab tabId : detailTabs) {
                    tabs.put(i, tabId);
                    mTabHost.addView(setupTab(mTabHost, tabId.getTitle(eventSport), R.drawable.ic_launcher, i, detailTabs.size(), tabId));
                    i++;
                }

                // register listener
                final AdvancedHorizontalScrollView scrollView = (AdvancedHorizontalScrollView) getView().findViewById(R.id.detail_tabs_scroll_view);


                final View scollIndicatorLeft = getView().findViewById(R.id.tabs_scroll_indicator_left);
                final View scollIndicatorRight = getView().findViewById(R.id.tabs_scroll_indicator_right);

                scrollView.setOnScrollListener(new AdvancedHorizontalScrollView.OnScrollListener() {

                    @Override
                    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        checkScrollIndicators(scrollView, scollIndicatorLeft, scollIndicatorRight);
                    }
                });
                if (tabsLayoutChangeListener != null) {
                    ViewHelper.removeOnGlobalLayoutListener(scrollView, tabsLayoutChangeListener);
                }
                // shift the tabs layout children by the tabs offset
                int tabsMoveY = getTabsMovedY();
                ViewGroup tabsLayout = (ViewGroup) getView().findViewById(R.id.event_detail_tabs_layout);
                for (int i1 = 0; i1 < tabsLayout.getChildCount(); i1++) {
                    com.nineoldandroids.view.ViewHelper.setTranslationY(tabsLayout.getChildAt(i1), tabsMoveY);
                }

                // Sets the arrows for the initial position, because the scroll listener fires only
                // on scroll changes.
                checkScrollIndicators(scrollView, scollIndicatorLeft, scollIndicatorRight);
            }
        }

        /**
         * Creates a tab view for a detail tab
         *
         * @param tabHost
         * @param tabName The name of the tab
         * @param tabIcon Icon resource, not used by the tab view
         * @return
         */
        public View setupTab(final ViewGroup tabHost, final String tabName, final int tabIcon, final int position, final int count, final Tab tabId) {

            // Generate the tab view
            ViewGroup tabView = createTabView(tabHost, tabName, tabIcon, position, count);

            tabView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TabsHelper.this.selectTab(position, tabId);
                }
            });
            return tabView;
        }

        /**
         * For three tabs: the first keeps its left separator at full width and hides both right
         * separators. The middle one halves its left separator and title margin and hides the
         * right ones. The last hides its left separator but keeps the halved right background
         * separator and right separator. A single tab also hides the right background separator.
         */
        private ViewGroup createTabView(final ViewGroup tabHost, final String tabName, final int tabIcon, final int position, final int count) {
            ViewGroup tabView = (ViewGroup) layoutInflater.inflate(R.layout.detail_tabs_bg, tabHost, false);
            TextView title = (TextView) tabView.findViewById(R.id.tabsText);
            title.setText(tabName);

            if (position + 1 == count) {
                tabView.findViewById(R.id.left_separator).setVisibility(View.GONE);

                if (count == 1) {
                    tabView.findViewById(R.id.right_bg_separator).setVisibility(View.GONE);
                }
            }

            if (position != 0) {
                View leftSeparator = tabView.findViewById(R.id.left_separator);
                ViewGroup.LayoutParams separatorLayout = leftSeparator.getLayoutParams();
                separatorLayout.width = separatorLayout.width / 2;
                leftSeparator.setLayoutParams(separatorLayout);
                tabView.findViewById(R.id.right_bg_separator).setLayoutParams(separatorLayout);

                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
                titleParams.leftMargin = titleParams.leftMargin / 2;
                title.setLayoutParams(titleParams);
            }

            if (position + 1 != count) {
                tabView.findViewById(R.id.right_bg_separator).setVisibility(View.GONE);
                tabView.findViewById(R.id.right_separator).setVisibility(View.GONE);
            }
            return tabView;
        }

        /**
         * Clears all tabs in the Tab host
         */
        private void clearAllTabs() {
            mTabHost.removeAllViews();
            tabs = new HashMap<Integer, Tab>();
        }
    }


}
