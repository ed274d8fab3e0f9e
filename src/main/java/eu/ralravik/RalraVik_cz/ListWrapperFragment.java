/*
 * Holds a TabHost whose tabs each own a StackFragment, and places the one for the selected tab
 * into the tab content area. Each StackFragment is tagged by its tab position. sportId and day are
 * required and come from the arguments or the saved state through update. On a tab change the tab
 * type decides the fragment class, tag, arguments and action bar buttons. The existing stack is
 * then updated in place, or swapped in with a back-stack replace. In single-pane mode a layout
 * listener tracks this view's height, and updateStackFragment uses it as the bottom margin of the
 * tab content. Back handling and stack queries go to the StackFragment of selectedTabPos.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TabHost;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.list.view.LeagueListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.CountryListFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.TabsHelper;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * 'drzak' pro seznam tabu a stackfragment.
 */
public final class ListWrapperFragment extends LsFragment implements TabHost.OnTabChangeListener {

    /**
     * Returned by makeTag.
     */
    private static final String TAG = "tag_list_wrapper_fragment";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY_ID";
    /**
     * Survives recreation under the "tabid" key and selects which StackFragment tag the other
     * methods look up.
     */
    private int selectedTabPos = 0; //id radku zvoleneho tabu

    private TabsHelper mTabHelper;
    private TabHost tabHost;
    /**
     * Callbacks used while this fragment is not attached to an activity.
     */
    private Callbacks dummyActivityCallbacks;
    /**
     * Replaced by the attached activity in onAttach and reset in onDetach.
     */
    private Callbacks activityCallbacks = dummyActivityCallbacks;
    private View mainView;

    private int sportId;
    private int day;

    private TabTypes tabType;
    /**
     * Last seen height of this fragment's view, used as the tab content's bottom margin.
     */
    private int viewHeight;

    /**
     * Callback for when tab is changed.
     */
    public interface Callbacks {
        /**
         * Called when tab is changed.
         */
        void notifyTabChanged();
    }

    /**
     * Writes the two keys that update requires.
     */
    public static Bundle makeArguments(int day, int sportId) {
        Bundle b = new Bundle();
        b.putInt(ARG_DAY, day);
        b.putInt(ARG_SPORT_ID, sportId);
        return b;
    }

    @Override
    public void update(Bundle arguments) {
        // init fields
        boolean hasSport = arguments.containsKey(ARG_SPORT_ID);
        boolean hasDay = arguments.containsKey(ARG_DAY);
        if(hasSport && hasDay) {
            sportId = arguments.getInt(ARG_SPORT_ID);
            day = arguments.getInt(ARG_DAY);
        } else
            throw new IllegalStateException(
                    "ListWrapperFragment started with insufficient arguments! hasSportId("+hasSport
                +"), hasDay("+hasDay+")");
    }

    @Override
    public void invalidate() {
        // Each tab position's stack fragment is invalidated before the whole back stack is
        // dropped.
        FragmentManager fm = getFragmentManager();

        // remove fragments from backstack
        for (TabTypes tab : TabTypes.values()) {
            StackFragment stack = (StackFragment) fm.findFragmentByTag(getStackFragmentTag(tab.getTabPosition()));
            if (stack != null) {
                stack.invalidate();
            }
        }
        // 1 = pop back stack inclusive; done now, so the tabs rebuilt next start from an empty stack
        fm.popBackStack(null, 1);
        fm.executePendingTransactions();
    }

    /**
     * Only a real height change triggers work, so repeated layout passes at the same height,
     * including those caused by updateStackFragment's own setLayoutParams, do nothing.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onLayoutChangeListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View v = getView();
            if (v != null && !getBaseActivity().isTwoPane()) {
                int h = v.getHeight();
                if (h != viewHeight) {
                    viewHeight = h;
                    updateStackFragment();
                }
            }
        }
    };
    /**
     * Created in onCreateView, registered in onViewCreated and removed in onDestroyView.
     */
    private MyGames.Callbacks mygamesCountCallback;

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return null;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    @Override
    protected void cleanActionBar() {

    }

    @Override
    protected void onSetActionBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("tabid")) {
            selectedTabPos = savedInstanceState.getInt("tabid", -1);
        }
        // Saved state wins, because it carries the sport and day written by onSaveInstanceState.
        if(savedInstanceState != null) {
            update(savedInstanceState);
        } else {
            update(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //nacteni layout
        View v = inflater.inflate(R.layout.fragment_list_wrapper, container, false);

        // mTabHelper exists only between initTabs and onDestroyView, so the check covers calls
        // outside that window.
        mygamesCountCallback = new MyGames.Callbacks() {
            @Override
            public void onChange() {
                super.onChange();
                if (mTabHelper != null) mTabHelper.setMyGamesCount(MyGames.count());
            }
        };

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before being dropped, so MyGames no longer calls into a destroyed view.
        MyGames.removeCallbacks(mygamesCountCallback);
        mygamesCountCallback = null;
        tabHost = null;
        mTabHelper = null;

        ViewHelper.removeOnGlobalLayoutListener(getView(), onLayoutChangeListener);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null until the first onTabChanged or setActiveTab.
     */
    public TabTypes getActiveTab() {
        return tabType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initTabs must run first, because the MyGames callback and the tab listener both use
        // tabHost and mTabHelper.
        super.onViewCreated(view, savedInstanceState);
        //nastaveni listeneru
        initTabs();
        MyGames.addCallbacks(mygamesCountCallback);
        mygamesCountCallback.onChange();
        tabHost.setOnTabChangedListener(this);
        tabHost.setCurrentTab(selectedTabPos);
        // Selecting the already-current tab 0 does not fire the listener, so a first launch builds
        // the tab content by hand. With saved state this is skipped.
        if (selectedTabPos == 0 && savedInstanceState == null) {
            onTabChanged(TabTypes.getTypeByPosition(selectedTabPos).getTabString());
        }

        // In two-pane mode updateStackFragment's own check leaves the margin alone; only
        // single-pane mode needs the height listener.
        if (getBaseActivity().isTwoPane()) {
            updateStackFragment();
        } else {
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(onLayoutChangeListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones update and onCreate read back.
        outState.putInt("tabid", selectedTabPos);
        outState.putInt(ARG_DAY, day);
        outState.putInt(ARG_SPORT_ID, sportId);
        super.onSaveInstanceState(outState);
    }

    /**
     * nastaveni aktivniho tabu
     *
     * @param active
     */
    public void setActiveTab(TabTypes active) {
        // If the tab is already current, setCurrentTab fires no change, so onTabChanged is called
        // directly to rebuild its content.
        tabType = active;
        if (tabHost != null) {
            boolean isOnTab = (tabHost.getCurrentTab() == active.getTabPosition());
            tabHost.setCurrentTab(tabType.getTabPosition());
            if (isOnTab) onTabChanged(active.getTabString());
        }
    }

    /**
     * Navazani tabu na layout.
     */
    protected void initTabs() {
        // le Tabhost
        tabHost = (TabHost) getView().findViewById(android.R.id.tabhost);
        // setup is required before tabs can be added to a TabHost outside a TabActivity;
        // clearAllTabs drops any tabs left from before.
        tabHost.setup();
        tabHost.clearAllTabs();
        mTabHelper = new TabsHelper(getActivity(), tabHost);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            throw new IllegalStateException(
                    "Activity must implement fragment's callbacks.");
        }

        // Tab changes are reported to the activity through this reference.
        activityCallbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the active callbacks to the detached state.
        activityCallbacks = dummyActivityCallbacks;
    }

    /**
     * Select tab by name.
     *
     * @param tabName
     */
    public void selectTab(String tabName) {
        if (tabHost != null) {
            // Only moves the TabHost; the tab listener does the rest.
            tabHost.setCurrentTab(TabTypes.getTypeByTabName(tabName).getTabPosition());
        }
    }

    /**
     * Tab position 2 gives "list_wrapper_fragment_stack_fragment_2", the tag used for replace and
     * lookups.
     */
    private String getStackFragmentTag(int tab) {
        String tabTag = "list_wrapper_fragment_stack_fragment_" + tab;
        return tabTag;
    }

    /**
     * Mimo dvoupanelovy rezim nastavi spodni margin obsahu tabu podle horniho fragmentu.
     */
    public void updateStackFragment() {
        // Does nothing in two-pane mode or before a view, activity and current stack exist.
        final View v = getView();
        final SportActivity act = getBaseActivity();
        final StackFragment stackFragment = getCurrentFragment();
        if (v != null && stackFragment != null
                && act != null && !act.isTwoPane()) {
            Class<? extends LsFragment> cls = stackFragment.getTopFragmentClass();

            // Looked up on the activity's view tree, not on this fragment's view.
            final View tabContent =
                    act.findViewById(R.id.list_wrapper_tabcontent);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    tabContent.getLayoutParams();
            // Uses viewHeight when the top fragment has a tab menu or is not a right-pane
            // fragment, and 0 for other right-pane fragments. With viewHeight 1200, a list
            // fragment gives margin 1200 and a plain RightPaneFragment gives 0.
            int newMargin = RightPaneFragmentWithTabMenu.class.isAssignableFrom(cls)
                            || ! RightPaneFragment.class.isAssignableFrom(cls)
                            ? viewHeight : 0;
            Kocka.log("SetMargin: "+newMargin+" for fragment:"+cls);
            params.bottomMargin = newMargin;
            tabContent.setLayoutParams(params);

        }
    }

    @Override
    public void onTabChanged(String tabName) {

        // zjisteni pozice tabu
        selectedTabPos = tabHost.getCurrentTab();
        tabType = TabTypes.getTypeByTabName(tabName);

        // The activity hears of the change before the content is swapped.
        activityCallbacks.notifyTabChanged();

        // Get tag, class and arguments for fragment
        String fragmentTag = getTabFragmentTag();
        Class<? extends LsFragment> fragmentClass = getTabFragmentClass();
        LsFragmentActivity activity = getBaseActivity();
        // Height is passed as 0 in two-pane mode, otherwise as this view's current height.
        Bundle fragmentArgs = getTabFragmentArguments(activity.isTwoPane() ? 0 : getView().getHeight());

        // nastaveni actionbaru
        setTabActionBar();

        // Get manager for fragments nad transaction for showing them
        String stackFragmentTag = getStackFragmentTag(tabType.getTabPosition());
        FragmentManager fm = getFragmentManager();

        // Get stack fragment or create new
        StackFragment stackFragment = getCurrentFragment();



        // A new stack gets the tab's base fragment as arguments; an existing one is updated with
        // the same data.
        if (stackFragment == null) {
            // create new fragment
            stackFragment = new StackFragment();
            Bundle args = StackFragment.makeArguments(
                    fragmentClass,
                    fragmentTag,
                    fragmentArgs,
                    EnumSet.of(StackFragment.FragmentFlags.BASE_FRAGMENT)
            );
            stackFragment.setArguments(args);
        } else {
            Bundle args = StackFragment.makeArguments(
                    fragmentClass,
                    fragmentTag,
                    fragmentArgs,
                    EnumSet.of(StackFragment.FragmentFlags.BASE_FRAGMENT)
            );
            stackFragment.update(args);

            // already added and showed, nothing to do
            if (stackFragment.isAdded()) {
                return;
            }

            // In two-pane mode the right-pane stack is popped before the stack is shown again.
            if (activity.isTwoPane()) {
                stackFragment.popRightPaneStack();
            }
        }

        // No transaction is committed for an activity that is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Create transaction and commit
        FragmentTransaction ft = fm.beginTransaction();
        // Tagged by tab position so that getCurrentFragment and invalidate can find it later.
        ft.replace(R.id.list_wrapper_tabcontent, stackFragment, stackFragmentTag);
        ft.addToBackStack(null);
        ft.commit();
        // Only a resumed fragment runs the transaction at once; otherwise it stays pending.
        if (isResumed()) fm.executePendingTransactions();
    }

    private Class<? extends LsFragment> getTabFragmentClass() {
        Class<? extends LsFragment> fragmentClass;

        // LIVE_MATCHES and MYGAMES share EventListFragment and differ only by the tab type in
        // their tag and arguments.
        switch (tabType) {
            case LIVE_MATCHES: fragmentClass = EventListFragment.class; break;
            case MATCHES: fragmentClass = LeagueListFragment.class; break;
            case MYGAMES: fragmentClass = EventListFragment.class; break;
            case TABLES: fragmentClass = CountryListFragment.class; break;
            default:
                throw new IllegalStateException("Cannot setup tab '"+tabType+"'");
        }

        return fragmentClass;
    }

    private String getTabFragmentTag() {
        String tag;

        switch (tabType) {
            case LIVE_MATCHES: tag = EventListFragment.makeTag(tabType, sportId, day); break;
            case MATCHES: tag = LeagueListFragment.makeTag(); break;
            case MYGAMES: tag = EventListFragment.makeTag(tabType, sportId, day); break;
            case TABLES: tag = CountryListFragment.makeTag(); break;
            default:
                throw new IllegalStateException("Cannot setup tab '"+tabType+"'");
        }

        return tag;
    }

    private Bundle getTabFragmentArguments(int contentHeight) {
        Bundle args;

        switch (tabType) {
            case LIVE_MATCHES: args = EventListFragment.makeArguments(
                    sportId, day,
                    tabType);
                break;
            case MATCHES: args = LeagueListFragment.makeArguments(
                    sportId,
                    day); break;
            case MYGAMES: args = EventListFragment.makeArguments(
                    sportId, day,
                    tabType); break;
            case TABLES: args = CountryListFragment.makeArguments(
                    sportId); break;
            default:
                throw new IllegalStateException("Cannot setup tab '"+tabType+"'");
        }

        return args;
    }

    private void setTabActionBar() {
        getBaseActivity();
        ButtonsManager bm = getActionBarFiller().getButtonsManager();
        // My games shows it again while a My teams filter is chosen (MyGamesActionBarPresenterFactoryImpl)
        bm.setButtonState(ActionBarFiller.ButtonState.HIDE_MYTEAMS_SEARCH);
        switch (tabType) {
            case LIVE_MATCHES:
                bm.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);
                break;
            case MATCHES:
                bm.setButtonState(ActionBarFiller.ButtonState.HIDE_MYGAMES_TRASH);
                bm.setButtonState(ActionBarFiller.ButtonState.SHOW_CALENDAR);
                bm.setButtonState(ActionBarFiller.ButtonState.SHOW_SEARCH);
                break;
            case MYGAMES:
                bm.setButtonState(ActionBarFiller.ButtonState.HIDE_CALENDAR);
                bm.setButtonState(ActionBarFiller.ButtonState.SHOW_MYGAMES_TRASH);
                break;
            case TABLES:
                bm.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);
                break;
            default:
                throw new IllegalStateException("Cannot setup tab '"+tabType+"'");
        }
    }

    /**
     * These delegate to the current tab's stack fragment and expect it to exist.
     */
    public ArrayList<Bundle> getRightPaneStackAndClear() {
        return getCurrentFragment().popRightPaneStack();
    }

    @SuppressWarnings("unchecked")
    public Class<? extends LsFragment> getStackTopFragmentClass() {
        return getCurrentFragment().getTopFragmentClass();
    }

    @SuppressWarnings("unchecked")
    public Class<? extends LsFragment> getStackPrevTopFragmentClass() {
        return getCurrentFragment().getPrevTopFragmentClass();
    }

    /**
     * Finds the StackFragment by the tag of selectedTabPos, not by tabType.
     */
    private StackFragment getCurrentFragment() {
        String stackFragmentTag = getStackFragmentTag(selectedTabPos);
        FragmentManager fm = getFragmentManager();
        return (StackFragment) fm.findFragmentByTag(stackFragmentTag);
    }

    public void addFragment(final ArrayList<Bundle> multiFragmentsArgs, final FragmentTransaction transaction) {
        // The top fragment may change, so the bottom margin is recalculated afterwards.
        getCurrentFragment().update(StackFragment.makeArguments(multiFragmentsArgs), transaction);
        updateStackFragment();
    }

    public FragmentTransaction beginCurrentFragmentTransaction() {
        // Transactions on the current stack's child manager act on fragments inside that stack.
        return getCurrentFragment().getChildFragmentManager().beginTransaction();
    }

    public boolean onBackPressed(FragmentTransaction parentTransaction) {
        String stackFragmentTag = getStackFragmentTag(selectedTabPos);
        FragmentManager fm = getFragmentManager();

        StackFragment stackFragment = (StackFragment) fm.findFragmentByTag(stackFragmentTag);

        if (stackFragment == null) return false;

        // A stack in its base state leaves the back press unhandled, so the caller decides.
        boolean handled = stackFragment.isInBaseState()
                ? false
                : stackFragment.onBackPressed(parentTransaction);

        if (handled)
            updateStackFragment();

        return handled;
    }

    public boolean isCurrentTabInBaseState() {
        String stackFragmentTag = getStackFragmentTag(selectedTabPos);
        FragmentManager fm = getFragmentManager();

        StackFragment stackFragment = (StackFragment) fm.findFragmentByTag(stackFragmentTag);

        // A tab with no stack fragment yet counts as being in base state.
        return stackFragment == null ? true : stackFragment.isInBaseState();
    }

    public static String makeTag() {
        return TAG;
    }

}
