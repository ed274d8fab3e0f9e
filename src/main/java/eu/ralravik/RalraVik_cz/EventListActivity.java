/*
 * Hosts the event list for the selected sport and day. It also hosts, on two-pane layouts, a
 * right-pane stack of detail fragments next to the list. Selections become stack bundles, which
 * updateRightPaneStack routes either to the list wrapper's own stack or to the right pane,
 * depending on pane mode and the top fragment's class. The activity also drives a calendar popup
 * that changes the day, a sliding sport menu and the action bar buttons. A midnight checker and an
 * app refresh checker call runAppRefresh, and a web-config listener and a data-domain listener
 * live between onResumeFragments and onPause. The selected tab, the right pane stack, the
 * unsupported-version report and both checkers' state survive recreation through the saved
 * instance Bundle.
 */
package eu.ralravik.RalraVik_cz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.app.MidnightCheckerImpl;
import eu.ralravik.RalraVik_cz.app.refresh.AppRefreshCheckerFactory;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.service.apkSelfUpdate.UpdateService;
import eu.ralravik.RalraVik_cz.service.apkSelfUpdate.UpdateServiceFactory;
import eu.ralravik.RalraVik_cz.service.apkSelfUpdate.UpdateServiceFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarListener;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarListenerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.sidemenu.Menu;
import eu.ralravik.RalraVik_cz.view.sidemenu.MenuFactory;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.javalib.app.refresh.AppRefreshChecker;
import eu.ralravik.javalib.app.refresh.MidnightChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.utils.ViewListener;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;

/**
 * Activity showing the list of events. In two pane mode the selected items are shown in a right pane next to the
 * list, otherwise they are stacked in the list wrapper.
 */
public class EventListActivity
        extends SportActivity
        implements
        ListWrapperFragment.Callbacks, ActivityFragmentNavigatorManager.Navigator {

    /**
     * Set by onNewIntent and cleared at the end of the next onResumeFragments. While it is set,
     * that resume skips the web config download check and the push update dialog check.
     */
    private boolean isRecycled;
    private ActionBarListener actionBarListener;

    public static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";
    /**
     * Restored from the saved key "tabid" or from the ARG_SELECTED_TAB intent extra, and written
     * back in onSaveInstanceState; it stays 0 when neither source has it.
     */
    private int selectedTabPos;

    /**
     * Static, so the value survives activity recreation. It is computed once by initHelpScreenInfo
     * and reset only in finish.
     */
    private static boolean canShowHelpScreen;
    private static boolean canShowHelpScreenInitialized;

    private Menu slidingMenu;
    /**
     * Rebuilt on every onResumeFragments, so it is null before the first resume. showAppExitDialog
     * uses it to build the exit confirmation.
     */
    @SuppressWarnings("deprecation")
	protected AlertDialog.Builder builder;
    protected MidnightChecker midnightChecker;
    private CalendarMenu calendarMenu;
    private ServerTimeCalendar.Callbacks serverTimeCallbacks;

    private StackFragment rightPaneStackFragment;
    private ListWrapperFragment listWrapperFragment;

    /**
     * Locks are keyed by this class and a dialog type, and they are passed to showDialog and
     * hideDialog by the web config listener.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(
            getClass(), DialogManager.Types.LOADING);
    private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(
            getClass(), DialogManager.Types.NETWORK_ERROR);

    /**
     * One-shot listener. It unregisters itself before calling runAppRefresh, so a second
     * data-domain change that arrives during the refresh does not start another one. It is
     * registered in onResumeFragments and removed in onPause.
     */
    private ConfigChangeListener dataDomainChangeListener = new ConfigChangeListener() {
        @Override
        public void onChange(Object page) {
            Config.removeChangeListener(this);
            runAppRefresh();
        }
    };

    public final static String ARG_CHANGE_SPORT = "ARG_CHANGE_SPORT";
    public final static String ARG_RIGHT_PANE_STACK = "ARG_RIGHT_PANE_STACK";

    private static final String ARG_LEFT_MENU_BUNDLE = "ARG_LEFT_MENU_BUNDLE";
    private static final String ARG_APP_REFRESH_CHECKER_STATE = "ARG_APP_REFRESH_CHECKER_STATE";
    private static final String ARG_SYNCHRONIZED_MIDNIGHT = "ARG_SYNCHRONIZED_MIDNIGHT";

    private static final String ARG_RIGHT_PANE_BUNDLE = "ARG_RIGHT_PANE_BUNDLE";

    private static final String RIGHT_PANE_STACK_FRAGMENT_TAG = "RIGHT_PANE_STACK_FRAGMENT_TAG";

    private AdvancedSaveState appRefreshCheckerState;

    /**
     * Listens only for CONFIG_LOAD_FINISHED events. It is registered through
     * checkWebConfigDownload in onResumeFragments and removed from the change manager in onPause.
     */
    private final ConfigChangeManager.ChangeListener webConfigChangeListener = new ConfigChangeManager
            .ChangeListener() {
        @Override
        public ConfigEntity.ConfigTypes configType() {
            return ConfigEntity.ConfigTypes.CONFIG_LOAD_FINISHED;
        }

        @Override
        public void onChange(String id) {
            // A finished load hides the loading dialog that a previous network error may have left
            // shown.
            hideDialog(loadingDialogLock);
        }

        @Override
        public void onNetworkError() {
            // On a network error the loading dialog is shown together with the network error
            // dialog. A later successful load then hides only the loading one.
            showDialog(loadingDialogLock);
            showDialog(networkErrorDialogLock);
        }
    };

    /**
     * Started in onStart with appRefreshCheckerState and stopped in onSaveInstanceState, which
     * writes its state into a fresh bundle.
     */
    private AppRefreshChecker appRefreshChecker = AppRefreshCheckerFactory.make();

    /**
     * Refreshes the app when midnight passes
     */
    private OnRefreshListener onPassMidnightListener = new OnRefreshListener() {
        @Override
        public void onRefresh(boolean refresh) {
            // With refresh false the refresh always runs; with refresh true it runs only while the
            // activity is running. In both cases the midnight checker is stopped and detached
            // first, so it cannot fire again for the same midnight.
            if (!refresh || isRunning()) {
                midnightChecker.stop();
                midnightChecker.setOnRefreshListener(null);
                runAppRefresh();
            }
        }
    };

    private UpdateServiceFactory updateServiceFactory = new UpdateServiceFactoryImpl();
    private UpdateService selfUpdateService;

    /**
     * Replaces the factory that onResumeFragments uses to build selfUpdateService. It has an
     * effect only before the first resume, because the service is created once and then reused.
     */
    @SuppressWarnings("unused")
    protected void setUpdateServiceFactory(UpdateServiceFactory updateServiceFactory) {
        this.updateServiceFactory = updateServiceFactory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Layout choice, traced with an example minimum of 14: two-pane on SDK 21 gives
        // activity_item_twopane, and two-pane on SDK 10 gives the old-device two-pane layout.
        // Single pane on SDK 10 gives activity_item_list_old_device, and single pane on SDK 21
        // keeps activity_item_list.
        boolean twoPane = isTwoPane();
        int version = Build.VERSION.SDK_INT;
        int resId = R.layout.activity_item_list;
        int minimalVersion = Config.getInt(Keys.MIN_API_LEVEL_TO_USE_SLIDING_MENU);
        // choose layout by pane mode and by the minimal version to use sliding menu
        if (twoPane)
            resId = (version >= minimalVersion) ? R.layout.activity_item_twopane : R.layout.activity_item_list_old_device_two_pane;
        else if (version < minimalVersion)
            resId = R.layout.activity_item_list_old_device;

        setContentView(resId);

        // The sliding menu and the action bar listener must exist before the button listeners and
        // onRestoreInstanceState use them.
        slidingMenu = MenuFactory.makeInstance(this);
        actionBarListener = ActionBarListenerFactory.makeInstance(this);

        setupActionBarDate();

        // handle unsupported version
        // if not found in bundle, try to find it in intent
        Intent intent = getIntent();
        // The saved report flags are copied back into the intent because onSaveInstanceState reads
        // them from the intent. Without the copy, a report restored once would be lost on the next
        // recreation.
        if (savedInstanceState != null) {
            intent.putExtra("REPORT_UNSUPPORTED_VERSION", savedInstanceState.getBoolean(
                    "REPORT_UNSUPPORTED_VERSION", false));
            intent.putExtra("REPORT_UNSUPPORTED_VERSION_LEVEL", savedInstanceState.getInt(
                    "REPORT_UNSUPPORTED_VERSION_LEVEL", -1));
            handleUnsupportedVersion(savedInstanceState);
        } else {
            handleUnsupportedVersion(intent.getExtras());
        }

        // restore selected tab
        if (savedInstanceState != null) {
            selectedTabPos = savedInstanceState.getInt("tabid");
        } else if (intent.getExtras() != null && intent.getExtras().containsKey(ARG_SELECTED_TAB)) {
            selectedTabPos = intent.getExtras().getInt(ARG_SELECTED_TAB);
        }

        // A non-null result here means the fragment manager restored the list wrapper after
        // recreation.
        listWrapperFragment = (ListWrapperFragment) getSupportFragmentManager().findFragmentByTag(
                ListWrapperFragment.makeTag());

        // Must run before initTwoPaneLayout and the right pane handling below, because both
        // dereference rightPaneStackFragment.
        initFragments(savedInstanceState);

        initTwoPaneLayout();

        // Every button shares abListener, which tells the buttons apart by view id.
        ButtonsManager bm = getActionBarFiller().getButtonsManager();
        bm
                .setLeftButtonListener(abListener)
                .setCalendarButtonListener(abListener)
                .setMyGamesTrashButtonListener(abListener)
                .setMyTeamsSearchButtonListener(abListener)
                .setSearchButtonListener(abListener);

        if (twoPane) {
            bm.setCloseRightPaneButtonListener(abListener);
        }

        // initCalendar needs the calendar ListView from the content view set above.
        initCalendar();
        // The calendar is built once from the current time, then rebuilt once when server time
        // synchronizes. The callback removes itself, or onDestroy removes it.
        serverTimeCallbacks = new ServerTimeCalendar.Callbacks() {
                @Override
                public void onSynchronized() {
                    ServerTimeCalendar.removeCallbacks(this);
                    initCalendar();
                }
            };
        ServerTimeCalendar
            .addCallbacks(serverTimeCallbacks);

        getActionBarFiller().setBackground(getSport());


        // On a two-pane recreation, the right pane stack kept by the list wrapper is moved into
        // the right pane when it is non-empty. Otherwise, a restored right pane fragment that is
        // still added (for example after switching from two panes to one) has its stack re-routed,
        // which in single pane goes to the list wrapper. The pane is then removed, and the pending
        // removal is executed at once.
        if (twoPane && savedInstanceState != null) {
            ArrayList<Bundle> stack = listWrapperFragment.getRightPaneStackAndClear();
            if (!stack.isEmpty()) {
                updateRightPaneStack(stack);
            }
        } else if (rightPaneStackFragment.isAdded()) {
            updateRightPaneStack(rightPaneStackFragment.getStack());
            removeRightPane(false);
            getSupportFragmentManager().executePendingTransactions(); // commit previous
        }

        // In two-pane mode the list wrapper is always shown, with no animation, because the right
        // pane sits beside it instead of covering it.
        if (twoPane) {
            listWrapperFragment.setAnimation(0, 0);
            getSupportFragmentManager().beginTransaction().show(listWrapperFragment).commitAllowingStateLoss();
        }

        // The midnight checker resumes from the saved last midnight timestamp. The refresh checker
        // state falls back to an empty bundle when nothing was saved.
        Bundle appRefreshCheckerBundle = null;
        if (savedInstanceState != null) {
            midnightChecker = new MidnightCheckerImpl(savedInstanceState.getLong(ARG_SYNCHRONIZED_MIDNIGHT));
            appRefreshCheckerBundle = savedInstanceState.getBundle(ARG_APP_REFRESH_CHECKER_STATE);
        } else {
            midnightChecker = new MidnightCheckerImpl();
        }
        appRefreshCheckerState = new AdvancedSaveState(appRefreshCheckerBundle == null ? new Bundle() : appRefreshCheckerBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the server time callback in case synchronization never happened while this
        // instance lived.
        ServerTimeCalendar.removeCallbacks(serverTimeCallbacks);
        slidingMenu.recycle();
        // selfUpdateService is created in onResumeFragments, so this line relies on at least one
        // resume having happened.
        selfUpdateService.recycle();
        WebConfigModel.stopChecking();
    }

    @Override
    public boolean actionBarAccessPermitted(Object fragment) {
        return true;
    }

    /**
     * Shows the report dialog only when the flag key is present and true. A missing level is read
     * as -1 and passed to Level.getById as it is.
     */
    private void handleUnsupportedVersion(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("REPORT_UNSUPPORTED_VERSION")
                    && bundle.getBoolean("REPORT_UNSUPPORTED_VERSION")) {
                UnsupportedVersionReporter.displayDialog(this,
                        UnsupportedVersionReporter.Level.getById(bundle.getInt("REPORT_UNSUPPORTED_VERSION_LEVEL", -1)),
                        bundle.getString("REPORT_UNSUPPORTED_VERSION_PACKAGE"));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // The new intent is stored before anything else so that onResumeFragments, which reads
        // getIntent, acts on this intent instead of the launch intent.
        setIntent(intent);
        super.onNewIntent(intent);

        handleUnsupportedVersion(intent.getExtras());

        // Marks the next resume as caused by a new intent, which skips the web config and push
        // checks there.
        isRecycled = true;
    }

    /**
     * Acts on at most one extra, checked in this order: FRAGMENT_ARGUMENTS_BUNDLE, then
     * ARG_CHANGE_SPORT, then ARG_RIGHT_PANE_STACK. Nothing runs while a post-midnight refresh is
     * in progress. The first two act only when the navigator's performIntentAction returns true.
     */
    private void tryToSetupFragmentsFromIntent(Intent intent) {
        if (!isRefreshingAfterMidnight()) {
            if (intent.hasExtra("FRAGMENT_ARGUMENTS_BUNDLE")) {
                if (getNavigator().performIntentAction(intent)) {
                    slidingMenu.closeWithoutAnim();
                    calendarMenu.closeWithoutAnim();
                    Bundle args = intent.getBundleExtra("FRAGMENT_ARGUMENTS_BUNDLE");
                    // Passing true selects KEEP_PREV_FRAGMENT even in two-pane mode.
                    onItemSelected(StackFragment.getFragmentClass(args),
                            StackFragment.getFragmentTag(args), StackFragment.getFragmentArguments(args), true);
                }
            } else if (intent.hasExtra(ARG_CHANGE_SPORT)) {
                if (getNavigator().performIntentAction(intent)) {
                    // A missing extra yields -1; when Sports.getById returns null, nothing
                    // changes.
                    Sport sport = Sports.getById(intent.getIntExtra(ARG_CHANGE_SPORT, -1));
                    if (sport != null) {
                        resetToSportStartPage(sport);
                    }
                }
            } else if (intent.hasExtra(ARG_RIGHT_PANE_STACK)) {
                // An empty list here would make updateRightPaneStack read index -1.
                updateRightPaneStack(intent.<Bundle>getParcelableArrayListExtra(ARG_RIGHT_PANE_STACK));
            }
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        builder = AlertDialogBuilderCompat.create(this);

        // Runs on every resume, so any intent extra still present is re-evaluated each time.
        tryToSetupFragmentsFromIntent(getIntent());

        Config.addChangeListener(Keys.DATA_DOMAIN, dataDomainChangeListener);

        // webConfigChangeListener is added here and removed in onPause
        if (!isRestoreAfterOrientationChange() && !isRecycled) {
            WebConfigModel.checkWebConfigDownload(webConfigChangeListener);
            PushFactory.checkAndShowUpdateDialog();
        }

        if (isRecycled)
            isRecycled = false;

        slidingMenu.restore();

        // The service is created once per activity instance but started on every resume.
        if (selfUpdateService == null)
            selfUpdateService = updateServiceFactory.makeInstance(this, isRestoreAfterOrientationChange());
        selfUpdateService.start();

        if (BuildConfig.ENABLE_APP_RATE) {
            AppRater.appResumed();
            AppRater.tryToShowRateAlert(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResumeFragments, so neither listener fires while the
        // activity is paused.
        Config.removeChangeListener(dataDomainChangeListener);

        WebConfigModel.getConfigChangeManager().removeListener(webConfigChangeListener);
    }

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    /**
     * When the right pane stack has nothing left to pop, the whole pane is removed and the layout
     * returns to the single-pane action bar. The close button is hidden, and initTwoPaneLayout
     * collapses the empty right container.
     */
    public void popBackstackOnRightPaneFragmentStack() {
        if (!rightPaneStackFragment.onBackPressed()) {
            removeRightPane(false);
            displaySinglePaneActionBar();
            getActionBarFiller().getButtonsManager().
                    setButtonState(ActionBarFiller.ButtonState.HIDE_CLOSE_RIGHTPANE);
            initTwoPaneLayout();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Resetting both static flags makes the next launch in the same process recompute whether
        // the help screen may show.
        canShowHelpScreen = false;
        canShowHelpScreenInitialized = false;
        HelpScreen.Type.resetShowFlag();
        // Clears the loader cache and shuts down the image loader when the activity finishes.
        clearLoader();
        PicassoCustom.shutdown();
    }

    protected void clearLoader() {
        AbstractLoader.clear();
    }

    /**
     * Reuses fragments that the fragment manager restored by tag. A newly created
     * RightPaneStackFragment is not added here; updateRightPaneStack adds it the first time a
     * right-pane fragment is routed to it.
     */
    protected void initFragments(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        listWrapperFragment = (ListWrapperFragment) fm.findFragmentByTag(ListWrapperFragment.makeTag());
        initListWrapperFragment();
        rightPaneStackFragment = (StackFragment) fm.findFragmentByTag(RIGHT_PANE_STACK_FRAGMENT_TAG);
        if (rightPaneStackFragment == null) {
            // 2pane stack
            rightPaneStackFragment = new RightPaneStackFragment();
        }
    }

    @Override
    protected void onStart() {
        // The checkers are started before super.onStart, and the help screen info is computed
        // after it, once fragments are started.
        appRefreshChecker.start(appRefreshCheckerState, onPassMidnightListener);
        midnightChecker.setOnRefreshListener(onPassMidnightListener);
        midnightChecker.start();
        super.onStart();


        initHelpScreenInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the midnight checker is stopped here; the app refresh checker is stopped in
        // onSaveInstanceState.
        midnightChecker.stop();
        midnightChecker.setOnRefreshListener(null);
    }

    /**
     * Covers three cases: a new wrapper gets arguments for the current day and sport; an added
     * wrapper is updated and reset to the matches tab; and a wrapper that is not yet added is
     * placed into wrapper_container.
     */
    protected void initListWrapperFragment() {
        if (listWrapperFragment == null) {
            listWrapperFragment = new ListWrapperFragment();
            Bundle args = ListWrapperFragment.makeArguments(getDay(), getSport().getId());
            listWrapperFragment.setArguments(args);
        } else if (listWrapperFragment.isAdded()) {
            listWrapperFragment.update(ListWrapperFragment.makeArguments(getDay(), getSport().getId()));
            listWrapperFragment.setActiveTab(TabTypes.MATCHES);
        }

        if (!listWrapperFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.wrapper_container, listWrapperFragment,
                    ListWrapperFragment.makeTag()).commitAllowingStateLoss();
            // The replace above is only queued, so the update is applied to a fragment that may
            // not be attached yet.
            listWrapperFragment.update(ListWrapperFragment.makeArguments(getDay(), getSport().getId()));
        } else if (listWrapperFragment.isHidden()) {
            // A hidden wrapper is shown again only if the fragment on top of its stack allows the
            // tab menu.
            if (canShowTabMenu(listWrapperFragment.getStackTopFragmentClass())) {
                listWrapperFragment.setAnimation(0, 0);
                getSupportFragmentManager().beginTransaction().show(listWrapperFragment).commitAllowingStateLoss();
            }
        }


    }

    private void initHelpScreenInfo() {
        if (!canShowHelpScreenInitialized) {
            canShowHelpScreenInitialized = true;
            // True only when the current tab is in its base state, the active tab is MATCHES, and
            // the right pane is neither added nor visible.
            canShowHelpScreen = !listWrapperFragment.isCurrentTabInBaseState()
                    || listWrapperFragment.getActiveTab() != TabTypes.MATCHES
                    || (rightPaneStackFragment.isAdded()
                    || rightPaneStackFragment.isVisible())
                    ? false : true;
        }
    }

    public boolean canShowHelpScreen() {
        return canShowHelpScreen;
    }

    /**
     * In two pane mode shows the right pane if its stack is not empty, hides it otherwise
     */
    private void initTwoPaneLayout() {
        // Has no effect in single-pane mode; there the right container and the divider are left as
        // the layout defines them.
        boolean twoPane = isTwoPane();
        if (twoPane && !rightPaneStackFragment.isEmpty()) {
            displayTwoPaneActionBar();
            View divider = findViewById(R.id.wrapper_container_divider);
            divider.setVisibility(View.VISIBLE);

            View rightContainer = findViewById(R.id.wrapper_container_right);
            rightContainer.setVisibility(View.VISIBLE);
        } else if (twoPane) {
            View divider = findViewById(R.id.wrapper_container_divider);
            divider.setVisibility(View.GONE);

            View rightContainer = findViewById(R.id.wrapper_container_right);
            rightContainer.setVisibility(View.GONE);

            // remove two panes actionbar
            displaySinglePaneActionBar();
        }
    }

    @Override
    protected void displayTwoPaneActionBar() {
        super.displayTwoPaneActionBar();
        View container = findViewById(R.id.listview_calendar_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        // calculate width
        Resources resources = App.getContext().getResources();
        // Each pane gets half the screen minus the divider. For example, 1280 px wide with a 2 px
        // divider gives 640 - 2 = 638 px for the list and calendar container.
        layoutParams.width = (resources.getDisplayMetrics().widthPixels / 2)
                - resources.getDimensionPixelOffset(R.dimen.twoPaneDividerWidth);

        container.setLayoutParams(layoutParams);
    }

    @Override
    protected void displaySinglePaneActionBar() {
        super.displaySinglePaneActionBar();

        View container = findViewById(R.id.listview_calendar_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // In single pane the container takes the full width again, undoing the width set in
        // displayTwoPaneActionBar.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemSelected(Class<? extends LsFragment> fragmentClass, String title,
                               Bundle args) {
        onItemSelected(fragmentClass, title, args, false);
    }

    /**
     * Puts the selected fragment on the right pane stack or on the list wrapper stack.
     */
    public void onItemSelected(Class<? extends LsFragment> fragmentClass, String title,
                               Bundle args, boolean fromIntentAction) {
        // Builds a one-item stack. Single pane or an intent action uses KEEP_PREV_FRAGMENT, so the
        // previous fragment stays below; a two-pane click uses CLEAR_TOP.
        ArrayList<Bundle> newStack = new ArrayList<Bundle>();
        if (fromIntentAction || !isTwoPane()) {
            newStack.add(StackFragment.makeArguments(fragmentClass, title, args,
                    EnumSet.of(StackFragment.FragmentFlags.KEEP_PREV_FRAGMENT)));
        } else {
            newStack.add(StackFragment.makeArguments(fragmentClass, title, args, EnumSet.of(
                    StackFragment.FragmentFlags.CLEAR_TOP)));
        }

        updateRightPaneStack(newStack);
    }

    /**
     * Requires a non-empty list, because the top item is read at size - 1. The flags are
     * normalised first: CLEAR_TOP is dropped in single pane, and USE_REPLACE is added to every
     * RightPaneFragment subclass. Routing then depends on the top item. In two-pane mode a
     * RightPaneFragment on top goes to the right pane; everything else goes to the list wrapper
     * stack.
     */
    private void updateRightPaneStack(ArrayList<Bundle> stackList) {
        boolean twoPane = isTwoPane();

        for (Bundle stackItem : stackList) {
            if (!twoPane) {
                StackFragment.removeFlag(stackItem, StackFragment.FragmentFlags.CLEAR_TOP);
            }

            if (RightPaneFragment.class.isAssignableFrom(StackFragment.getFragmentClass(stackItem))) {
                StackFragment.addFlag(stackItem, StackFragment.FragmentFlags.USE_REPLACE);
            }
        }

        Bundle top = stackList.get(stackList.size() - 1);
        Class<? extends LsFragment> topClass = StackFragment.getFragmentClass(top);
        if (!isTwoPane() || !RightPaneFragment.class.isAssignableFrom(topClass)) {

            FragmentTransaction ft = getFragmentTransactionForUpdateStack(topClass);

            listWrapperFragment.addFragment(stackList, ft);
        } else {
            // The right pane stack fragment is added lazily, on the first two-pane right-pane
            // selection.
            if (!rightPaneStackFragment.isAdded()) { // add the right pane stack fragment
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.wrapper_container_right, rightPaneStackFragment,
                        RIGHT_PANE_STACK_FRAGMENT_TAG);
                ft.commitAllowingStateLoss();
            }
            rightPaneStackFragment.update(StackFragment.makeArguments(stackList));

            // init layout
            findViewById(R.id.wrapper_container_right).post(new Runnable() {
                @Override
                public void run() {
                    initTwoPaneLayout();
                }
            });
        }
    }

    /**
     * Starts the list wrapper's transaction. It hides the wrapper with a slide to the left when
     * leaving tab-menu fragments, and shows it with a slide from the left when returning to them.
     * When the activity is not running, it commits at once and returns null, so addFragment
     * receives a null transaction in that case.
     */
    private FragmentTransaction getFragmentTransactionForUpdateStack(
            Class<? extends LsFragment> topClass) {
        FragmentTransaction ft = listWrapperFragment.beginCurrentFragmentTransaction();

        boolean backToListWrapper = canShowTabMenu(topClass);

        boolean isMenuHidden = listWrapperFragment.isHidden();
        if (!isMenuHidden && !backToListWrapper) {
            listWrapperFragment.setAnimation(R.anim.trans_right_in, R.anim.trans_left_out);
            ft.hide(listWrapperFragment);
        } else if (isMenuHidden && backToListWrapper) {
            listWrapperFragment.setAnimation(R.anim.trans_left_in, R.anim.trans_right_out);
            ft.show(listWrapperFragment); // show list wrapper
        }
        if (ft != null && !isRunning()) {
            ft.commit();
            ft = null;
        }

        return ft;
    }

    /**
     * Goes back in the right pane stack in two pane mode, otherwise in the list wrapper stack; shows the exit dialog
     * when there is nothing to go back to.
     */
    private void handleBackPressed(boolean forceFromHWMenuButton) {
        if (!forceFromHWMenuButton && isTwoPane() && rightPaneStackFragment.isAdded()
                && !rightPaneStackFragment.isInBaseState()) {
            rightPaneStackFragment.onBackPressed();
        } else if (listWrapperFragment != null) {

            FragmentTransaction ft = listWrapperFragment.beginCurrentFragmentTransaction();

            if (!isTwoPane()) {
                boolean isListWrapperHidden = !listWrapperFragment.isVisible();
                Class<? extends LsFragment> secondToLast = listWrapperFragment.getStackPrevTopFragmentClass();
                boolean normalOnBackPressed = canShowTabMenu(secondToLast);

                // In single pane the wrapper is shown when the fragment below the top allows the
                // tab menu and the wrapper is hidden, or when there is no fragment below. It is
                // hidden when that fragment does not allow the menu while the wrapper is visible.
                if ((isListWrapperHidden && normalOnBackPressed) || secondToLast == null) {
                    listWrapperFragment.setAnimation(R.anim.trans_right_in, 0);
                    ft.show(listWrapperFragment);
                } else if (!isListWrapperHidden && !normalOnBackPressed) {
                    ft.hide(listWrapperFragment);
                }
            }

            // When the wrapper has nothing to pop, the pending show or hide is committed and the
            // exit confirmation is shown instead of leaving immediately.
            if (!listWrapperFragment.onBackPressed(ft)) {
                ft.commit();
                showAppExitDialog();
            }
        }
    }

    /**
     * Returns false for null. It returns true for any class that is not a RightPaneFragment, for a
     * RightPaneFragmentWithTabMenu, and for any StackFragment. A plain RightPaneFragment subclass
     * that is neither of the last two returns false.
     */
    private boolean canShowTabMenu(Class<? extends LsFragment> fragmentClass) {
        boolean ret = false;
        if (fragmentClass != null) {
            if (RightPaneFragmentWithTabMenu.class.isAssignableFrom(fragmentClass)
                    || (!RightPaneFragment.class.isAssignableFrom(fragmentClass))
                    || (StackFragment.class.isAssignableFrom(fragmentClass))) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        // A press that closes the sliding menu, the calendar or both does not navigate; only a
        // press with both closed goes back.
        boolean finish = true;
        if (slidingMenu.isOpen()) {
            slidingMenu.close();
            finish = false;
        }

        if (calendarMenu.isOpen()) {
            calendarMenu.toggle();
            finish = false;
        }

        if (finish) {
            handleBackPressed(false);
        }
    }

    /**
     * Shows dialog to ensure that user wants to exit application
     */
    protected void showAppExitDialog() {
        // The app name fills the format placeholder of the translated title; both buttons share
        // dialogCloseClickListener.
        String appName = getString(R.string.app_name);
        builder
                .setTitle(String.format(Translate.get("TRANS_PORTABLE_CLOSE_APP_TITLE"), appName))
                .setMessage(Translate.get("TRANS_PORTABLE_CLOSE_APP_QUESTION"))
                .setPositiveButton(Translate.get("TRANS_PORTABLE_CLOSE_APP_QUIT"), dialogCloseClickListener)
                .setNegativeButton(Translate.get("TRANS_PORTABLE_CLOSE_APP_CANCEL"), dialogCloseClickListener)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
            // action bar
            case android.R.id.home:
                // Home uses the forced path, so it never pops the right pane stack.
                handleBackPressed(true);
                break;
            case R.id.action_calendar:
                calendarMenu.toggle();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
        @Override
        public void onClick(int viewId) {
            switch (viewId) {
                case R.id.abLeftButton:
                    // The left button acts as back unless the list wrapper's current tab is in its
                    // base state; in that case the action bar listener handles it.
                    if (listWrapperFragment == null
                            || !listWrapperFragment.isCurrentTabInBaseState()) {
                        handleBackPressed(true);
                    } else {
                        actionBarListener.onLeftButtonClicked();
                    }
                    break;
                case R.id.searchButton:
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.callendarButton:
                    calendarMenu.toggle();
                    break;
                case R.id.myGamesTrashButton:
                    LsFragmentActivity.showAnswerDialog(EventListActivity.this,
                            Translate.get("TRANS_PORTABLE_MYGAMES_REMOVE_ALL"),
                            Translate.get("TRANS_PORTABLE_BUTTON_YES"),
                            Translate.get("TRANS_PORTABLE_BUTTON_NO"),
                            dialogMygamesClickListener, dialogMygamesClickListener
                    );
                    break;
                case R.id.myTeamsSearchButton:
                    Intent nintent = new Intent(getApplicationContext(), SearchActivity.class);
                    // Starts the same search activity with the my-teams search type extra.
                    nintent.putExtra("ARG_SEARCH_TYPE",
                            "SEARCH_TYPE_MY_TEAMS");
                    startActivity(nintent);
                    break;
                case R.id.closeRightPaneButton:
                    popBackstackOnRightPaneFragmentStack();
                    break;
                default:
                    break;
            }
        }
    };

    protected DialogInterface.OnClickListener dialogMygamesClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button removes all my games and shows the done toast; the negative
            // button just dismisses.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    MyGames.removeAll();
                    SharedToast.showText(Translate.get("TRANS_PORTABLE_TOOLTIP_DONE"));
                    break;
            }
        }
    };

    /**
     * Listener for close app dialogue. Closes the app if user confirms the "do you really want to exit" dialogue.
     */
    protected DialogInterface.OnClickListener dialogCloseClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button tells the app it is closing and then calls finish, which also
            // resets the static help flags. Any other button leaves the activity open.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    App.getInstance().appClosing();
                    EventListActivity.this.finish();
                    break;
            }
        }
    };

    protected void initCalendar() {
        // Each call builds a new CalendarMenu, which starts closed, from the configured range
        // parsed with parseIntSafe. The onSynchronized callback rebuilds it so the dates follow
        // server time.
        calendarMenu = new CalendarMenu(
                this, NumberUtils.parseIntSafe(Config.get(Keys.CALENDAR_RANGE)),
                (ListView) findViewById(R.id.calendar_menu));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("tabid", selectedTabPos);

        // The right pane stack is saved only in two-pane mode and only while the pane is added.
        if (isTwoPane() && rightPaneStackFragment.isAdded()) {
            outState.putParcelableArrayList(ARG_RIGHT_PANE_BUNDLE, rightPaneStackFragment.getStack());
        }

        // save the unsupported version report
        Intent intent = getIntent();
        // The report flags are read back from the intent, into which onCreate copied any saved
        // values.
        outState.putBoolean(
            "REPORT_UNSUPPORTED_VERSION",
            intent.getBooleanExtra("REPORT_UNSUPPORTED_VERSION", false)
        );
        outState.putInt(
            "REPORT_UNSUPPORTED_VERSION_LEVEL",
            intent.getIntExtra(
                "REPORT_UNSUPPORTED_VERSION_LEVEL",
                -1
            )
        );

        outState.putParcelable(ARG_LEFT_MENU_BUNDLE, slidingMenu.onSaveInstanceState());

        // A fresh state object receives the stop result and also replaces the field, so a later
        // onStart without recreation restarts the checker from this saved state.
        appRefreshCheckerState = new AdvancedSaveState(new Bundle());
        appRefreshChecker.stop(appRefreshCheckerState);
        Bundle bundle = appRefreshCheckerState.getStorage();
        outState.putBundle(ARG_APP_REFRESH_CHECKER_STATE, bundle);

        // onCreate reads this back into a new MidnightCheckerImpl.
        outState.putLong(ARG_SYNCHRONIZED_MIDNIGHT, midnightChecker.getLastTs());

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The sliding menu state is restored here because slidingMenu only exists after onCreate;
        // a missing entry leaves it unchanged.
        Parcelable sl = savedInstanceState.getParcelable(ARG_LEFT_MENU_BUNDLE);
        if (sl != null) {
            slidingMenu.onRestoreInstanceState(sl);
        }
    }

    public void changeSport(Sport sport) {
        Sport currentSport = getSport();
        // Selecting the current sport again only closes the calendar.
        if (sport != currentSport) {
            resetToSportStartPage(sport);
        }
        calendarMenu.close();
    }

    /**
     * Switching sport resets to day 0, which is the row labelled today in the calendar.
     */
    private void resetToSportStartPage(Sport sport) {
        setSport(sport.getId());
        App.getInstance().trackSportId(sport.getId());
        getActionBarFiller().setBackground(sport);
        changeDay(0);
    }

    /**
     * The new day is stored first, because initListWrapperFragment builds its arguments from
     * getDay. Loaders are notified last, after the fragments and layout have been updated.
     */
    public void changeDay(int day) {
        super.setDay(day);
        listWrapperFragment.invalidate();
        calendarMenu.setDay(day);
        calendarMenu.close();
        slidingMenu.close();
        initListWrapperFragment();
        initTwoPaneLayout();
        AbstractLoader.notifyDayOrSportChange(day, getSport());

    }

    /**
     * commit is used when the caller needs the state-checked commit, and commitAllowingStateLoss
     * otherwise. The stack is cleared even when the pane was not added.
     */
    public void removeRightPane(boolean commit) {
        FragmentManager fm = getSupportFragmentManager();
        if (rightPaneStackFragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction().remove(rightPaneStackFragment);
            if (commit) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        }
        rightPaneStackFragment.clearStack();
    }

    @Override
    public void notifyTabChanged() {
        calendarMenu.closeWithoutAnim();
    }

    public void enableSportMenu() {
        slidingMenu.enable();
    }

    public void disableSportMenu() {
        slidingMenu.disable();
    }


    /**
     * Ids run from 0 to 4 in declaration order.
     */
    public enum MessageType {
        HIDE_CALENDAR(0),
        SHOW_CALENDAR(1),
        HIDE_MYGAMES_TRASH(2),
        SHOW_MYGAMES_TRASH(3),
        HIDE_ALL(4);

        private int id;

        MessageType(int id) {
            this.id = id;
        }

        /**
         * Linear search over the constants; an unknown id returns null.
         */
        public static MessageType getById(int id) {
            for (MessageType value : MessageType.values()) {
                if (value.getId() == id)
                    return value;
            }

            return null;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Shows 2 * range + 1 day rows, where row position p stands for day p - range. For example,
     * with range 7 there are 15 rows, position 7 is day 0 (today) and position 9 is day +2. isOpen
     * is tracked separately from the container's visibility, because the container hides only when
     * the close animation ends.
     */
    private class CalendarMenu {
        private LsFragmentActivity activity;
        private CalendarAdapter calendarAdapter;
        private int calendarRange;
        private ListView calendarList;
        private LinearLayout calendarContainer;
        private Animation openAnimation;
        private Animation closeAnimation;
        private View currentSelectedView;
        private boolean isOpen = false;

        private CalendarMenu(EventListActivity activity, int range, ListView calendar) {
            init(activity, range, calendar);
        }

        public boolean isOpen() {
            return isOpen;
        }

        protected void setOpen(boolean open) {
            this.isOpen = open;
        }

        /**
         * notifyDataSetChanged lets the adapter redraw with the day set through setDay. The open
         * animation is loaded once and reused on later opens.
         */
        public void open() {
            setOpen(true);
            this.calendarAdapter.notifyDataSetChanged();

            if (openAnimation == null) {
                openAnimation = AnimationUtils.loadAnimation(this.activity,
                        R.anim.slide_in_up);
                openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    // The current day's row, getDay() + calendarRange, is scrolled to about
                    // mid-height. For example, with range 7 and day -2, row 5 is placed at half
                    // the list height minus the row offset dimension.
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // select actual day
                        calendarList.setSelectionFromTop(getDay() + calendarRange,
                                getCalendarList().getHeight() / 2 - activity.getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.calendar_row_height_offset));
                    }
                });
            }

            calendarContainer.setVisibility(View.VISIBLE);
            calendarContainer.startAnimation(openAnimation);
        }

        /**
         * Does nothing when already closed. isOpen flips at once, but the container becomes GONE
         * only in onAnimationEnd.
         */
        public void close() {
            if (isOpen) {
                setOpen(false);
                if (closeAnimation == null) {
                    closeAnimation = AnimationUtils.loadAnimation(this.activity,
                            R.anim.slide_out_down);
                    closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            calendarContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                }

                calendarContainer.startAnimation(closeAnimation);
            }
        }

        /**
         * Doesn't perform animation
         */
        public void closeWithoutAnim() {
            // Hides the container immediately and also marks the menu closed, so a later close()
            // is a no-op.
            if (getCalendarList() != null) {
                setOpen(false);
                calendarContainer.setVisibility(View.GONE);
            }
        }

        public void toggle() {
            if (isOpen()) {
                close();
            } else {
                open();
            }
        }

        /**
         * Row i stands for the server-time date offset by i - calendarRange days. Row
         * calendarRange is the upper-cased today label, and every other row is the date plus a
         * short weekday. The weekday index is DAY_OF_WEEK - 1, so Sunday (1) maps to index 0 of
         * calendarDays.
         */
        protected String[] getDates() {
            final int length = calendarRange * 2 + 1;
            String[] ret = new String[length];

            final String[] shortWeekDays = activity.getResources().getStringArray(
                    R.array.calendarDays);
            Calendar calendar;
            String dayMonthText;
            for (int i = 0; i < length; i++) {
                // A new server-time instance for each row keeps the offset of one row from
                // shifting the next.
                calendar = ServerTimeCalendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, i - calendarRange);

                dayMonthText = Common.getCalendarDate(calendar);

                if (i - calendarRange == 0) {
                    ret[i] = Translate.get("TRANS_DAY_TODAY").toUpperCase();
                } else {
                    ret[i] = dayMonthText + " " +
                            shortWeekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                }

            }
            return ret;
        }

        public ListView getCalendarList() {
            return calendarList;
        }

        public int getCalendarRange() {
            return calendarRange;
        }

        /**
         * Requires the content view to contain listview_calendar_container. It starts closed and
         * hidden, with the adapter highlighting the current day.
         */
        public void init(EventListActivity activity, int range, ListView calendar) {
            setOpen(false);
            this.activity = activity;
            calendarRange = range;
            calendarList = calendar;

            calendarContainer = (LinearLayout) activity
                    .findViewById(R.id.listview_calendar_container);
            calendarContainer.setVisibility(View.GONE);

            calendarAdapter = new CalendarAdapter(activity,
                    R.layout.listview_calendar_menu_date_layout, getDates());
            calendarAdapter.setDay(getDay());
            calendarList.setAdapter(calendarAdapter);
            calendarList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null view, or a view whose Boolean tag is true, only closes the calendar.
                    // Any other row changes the day to position - range.
                    if (view == null || (Boolean) view.getTag()) {
                        close();
                    } else {

                        int day = position - getCalendarRange();

                        // Closing without animation first makes the close inside changeDay a
                        // no-op, so no slide-out animation plays.
                        closeWithoutAnim();
                        changeDay(day);
                        calendarAdapter.setDay(day);
                    }
                }
            });
        }

        public void setDay(int day) {
            calendarAdapter.setDay(day);
        }
    }
}
