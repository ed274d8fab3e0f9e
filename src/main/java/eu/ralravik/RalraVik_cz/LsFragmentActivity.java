/*
 * Base activity that builds the custom action bar, a navigator, a dialog manager and a debug
 * notification, and runs queued tasks against the live activity. Code anywhere can call
 * ActivityTaskQueue.addTask to put a task in a static queue. The loader started in onPostResume
 * registers itself with that queue. From then on, each added task or forced load makes the loader
 * deliver the shared queue to onLoadFinished, which polls and runs tasks on this activity. The
 * dialog manager is rebuilt on each setContentView(int) call, so dialogs need a content view
 * first. Navigator state and an orientation-change flag go through the saved-instance bundle.
 */
package eu.ralravik.RalraVik_cz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.loader.SupportLoaderManagerWrapper;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.utils.debug.DebugNotification;
import eu.ralravik.RalraVik_cz.utils.debug.DebugNotificationFactory;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorFactory;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.view.ShareIconView;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarFillerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManagerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Subclasses decide through actionBarAccessPermitted which fragments may use the action bar, and
 * can replace the default filler by overriding makeCustomActionBarFiller.
 */
public abstract class LsFragmentActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<LsFragmentActivity.Queue> {

    /**
     * Bundle key for the flag recording whether the last state save happened during an orientation
     * change.
     */
    private static final String ARG_WAS_CONFIG_CHANGE = "LsFragmentActivity_was_config_change";
    private static final String ARG_NAVIGATOR_STATE = "ARG_NAVIGATOR_STATE";

    /**
     * Id of the single task loader in this activity's loader manager; initLoader with this id
     * reuses the existing loader after the first resume.
     */
    final private static int THE_ACTIVITY_TASKS_LOADER = 1;

    /* Variables */
    private boolean twoPane;
    private NavigatorImpl navigator;
    private boolean isRunning;
    /**
     * Value restored from the bundle, reported by isRestoreAfterOrientationChange.
     */
    private boolean wasConfigChange;
    /**
     * Computed in onSaveInstanceState and used by isChangingConfigurations before Honeycomb.
     */
    private boolean isConfigChange;

    private DebugNotification debugNotification;

    private ShareIconView shareIcon;

    private android.support.v7.app.ActionBar actionBar;
    private View abCustomView;

    private DialogManager dialogManager;

    /**
     * Weak so a closed dialog can be collected; onNewDialog uses it to dismiss the previous answer
     * dialog before tracking a new one.
     */
    private WeakReference<AlertDialog> activeDialog;

    /**
     * Created lazily by getSupportLoaderManager so that all loader calls on this activity go
     * through the wrapper.
     */
    private LoaderManager loaderManagerWrapper;

    private ActionBarFiller actionBarFiller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* fix ALCATEL or TCL */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && Build.MANUFACTURER != null
                && (Build.MANUFACTURER.toLowerCase().contains("alcatel") || Build.MANUFACTURER.toLowerCase().startsWith("tcl"))) {
            // For the listed manufacturers on API 17 up to but excluding 24, the window is
            // shortened by the soft-button bar height. For example, a real height of 1920 and
            // usable height of 1776 give a shrink of 144, so the window becomes 1776 px tall.
            int desiredShrink = getSoftbuttonsbarHeight();
            if (desiredShrink > 0) {
                DisplayMetrics realMetrics = new DisplayMetrics();
                WindowManager wm = getWindowManager();
                wm.getDefaultDisplay().getRealMetrics(realMetrics);
                // Width is kept as the current attribute; only the height changes.
                getWindow().setLayout(getWindow().getAttributes().width, realMetrics.heightPixels - desiredShrink);
                Kocka.log("Activity window height change to: " + String.valueOf(realMetrics.heightPixels - desiredShrink) + ", realHeight: " + String.valueOf(realMetrics.heightPixels), Kocka.Type.WARNING);
            }
        }
        /* end of fix ALCATEL or TCL */

        twoPane = false;

        // Decided once here and must precede initActionBar, which picks the action bar layout from
        // it.
        if (useSplitScreen()) {
            twoPane = true;
        }

        // Created before onRestoreInstanceState runs, which feeds it the saved navigator bundle.
        navigator = NavigatorFactory.makeNavigator(this);

        // initActionBar uses this without a null check, so the theme must supply a support action
        // bar.
        actionBar = getSupportActionBar();
        initActionBar();

        setSplashShowed();
        debugNotification = DebugNotificationFactory.makeDebugNotification(getApplicationContext());
    }

    /* fix ALCATEL or TCL */
    private int getSoftbuttonsbarHeight() {
        int softbuttonsbarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // usable height excludes the soft buttons bar, real height includes it
            int usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // Only a positive difference counts; equal heights return 0 and onCreate skips the
            // resize.
            if (realHeight > usableHeight) {
                softbuttonsbarHeight = realHeight - usableHeight;
            }
        }
        return softbuttonsbarHeight;
    }
    /* end of fix ALCATEL or TCL */

    /**
     * checks if current screen is wide enough for two panes
     * @return true if screen is large enough
     */
    public boolean useSplitScreen() {
        // Requires a width strictly above 600 dp: 601 gives true, 600 gives false. It is
        // re-evaluated on every call, while twoPane keeps the value computed in onCreate.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && getResources().getConfiguration().screenWidthDp > 600;
    }

    @Override
    final public LoaderManager getSupportLoaderManager() {
        if (loaderManagerWrapper == null) {
            // Wraps the framework loader manager once; the method is final, so subclasses cannot
            // return the unwrapped manager.
            loaderManagerWrapper = new SupportLoaderManagerWrapper(super.getSupportLoaderManager(), getBaseContext());
        }
        return loaderManagerWrapper;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The notification is visible only between onStart and onStop.
        debugNotification.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        debugNotification.hide();
    }

    public Navigator getNavigator() {
        return navigator;
    }


    protected void setSplashShowed() {
        App.getInstance().setSplashShowed();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Loader<Queue> onCreateLoader(int id, Bundle args) {
        return new ActivityTaskLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Queue> loader, Queue data) {
        ActivityTaskQueue.Task task = null;
        // Polls until the queue is empty, checking isFinishing before and after each task. If a
        // task finishes the activity, the remaining tasks stay in the shared static queue for the
        // next delivery, because Queue wraps that queue rather than a copy.
        do {
            if (isFinishing()) break;
            task = data.getTask();
            if (task != null)
                task.run(this);
        }
        while (task != null && !isFinishing());
    }

    @Override
    public void onLoaderReset(Loader<Queue> loader) {

    }

    public boolean isTwoPane() {
        return twoPane;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle navigatorState = new Bundle();
        navigator.onSaveInstanceState(navigatorState);
        outState.putBundle(ARG_NAVIGATOR_STATE, navigatorState);

        // Bitmask test: the value is true only when orientation is among the configurations now
        // changing.
        isConfigChange = (getChangingConfigurations() & ActivityInfo.CONFIG_ORIENTATION) > 0;

        wasConfigChange = isConfigChange;
        outState.putBoolean(ARG_WAS_CONFIG_CHANGE, wasConfigChange);

        Kocka.log("Activity orientation change: " + String.valueOf(isConfigChange));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        navigator.onRestoreInstanceState(savedInstanceState.getBundle(ARG_NAVIGATOR_STATE));
        wasConfigChange = savedInstanceState.getBoolean(ARG_WAS_CONFIG_CHANGE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean isChangingConfigurations() {
        // From Honeycomb on, the framework answers; earlier versions fall back to the flag set at
        // the last state save.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? super.isChangingConfigurations() : isConfigChange;
    }

    public boolean isRestoreAfterOrientationChange() {
        return wasConfigChange;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRunning is true only between onResume and onPause, and the App handler is resumed and
        // paused in step with it.
        isRunning = true;
        App.getInstance().getHandler().resume();

        CustomKeys.logActivity(getClass().getName(), CustomKeys.Status.RESUME);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        LoaderManager.enableDebugLogging(true);
        // forceLoad on every resume makes the loader register itself again and deliver any tasks
        // queued while the activity was paused.
        getSupportLoaderManager().initLoader(THE_ACTIVITY_TASKS_LOADER, null, this).forceLoad();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the flag and handler stop before the framework pause
        // runs.
        isRunning = false;
        App.getInstance().getHandler().pause();
        super.onPause();

        // Logs STOP when the activity is finishing, otherwise PAUSE.
        CustomKeys.logActivity(getClass().getName(), isFinishing() ? CustomKeys.Status.STOP : CustomKeys.Status.PAUSE);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void showDialog(DialogManager.DialogLock loadingLock) {
        // dialogManager is null until setContentView(int) has run.
        dialogManager.show(loadingLock);
    }

    public void hideDialog(DialogManager.DialogLock loadingLock) {
        dialogManager.hide(loadingLock);
    }

    public static void showAnswerDialog(Context context, String message,
            String positiveText, String negativeText,
            DialogInterface.OnClickListener positiveOnClickListener,
            DialogInterface.OnClickListener negativeOnClickListener) {
        showAnswerDialog(context, message, positiveText, negativeText, positiveOnClickListener, negativeOnClickListener, null);
    }

    public static void showAnswerDialog(Context context, String message,
            String positiveText, String negativeText,
            DialogInterface.OnClickListener positiveOnClickListener,
            DialogInterface.OnClickListener negativeOnClickListener,
            DialogInterface.OnCancelListener cancelListener) {
        // Only the positive label is upper-cased; the negative label is used as given.
        final AlertDialog messageBox = AlertDialogBuilderCompat.create(context)
                .setMessage(message)
                .setPositiveButton(positiveText.toUpperCase(), positiveOnClickListener)
                .setNegativeButton(negativeText, negativeOnClickListener).create();
        // The bold typeface is set when the dialog is shown, because the positive button is looked
        // up at that point rather than right after create().
        messageBox.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                messageBox.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
            }
        });

        messageBox.setOnCancelListener(cancelListener);
        // Only an LsFragmentActivity context tracks the dialog and replaces its previous one;
        // other contexts just show it.
        if (context instanceof LsFragmentActivity) {
            ((LsFragmentActivity) context).onNewDialog(messageBox);
        }
        messageBox.show();
    }


    private void onNewDialog(AlertDialog alertDialog) {
        // Keeps at most one tracked answer dialog per activity by dismissing the earlier one if it
        // is still referenced.
        if (activeDialog != null) { // dismiss previous dialog
            final AlertDialog previous = activeDialog.get();
            if (previous != null)
                previous.dismiss();
        }
        activeDialog = new WeakReference<AlertDialog>(alertDialog);
    }

    private void tryToRecoverFromNetworkError() {
        // Hides every network-error dialog first, then starts DownloadService with the recovery
        // flag set.
        dialogManager.hideAll(DialogManager.Types.NETWORK_ERROR);
        Intent networkService = new Intent(App.getContext(), DownloadService.class);
        networkService.putExtra("FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR", true);
        startService(networkService);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload rebuilds the dialog manager; other setContentView overloads leave
        // it unchanged.
        dialogManager = initDialogManager();
    }

    private DialogManager initDialogManager() {
        ViewGroup actionBarProgressContainer = null;
        ViewGroup actionBarHelpScreenFrameContainer = null;
        ViewGroup actionBarHelpScreenLoginFrameContainer = null;

        // content >> dialogs_view
        ViewGroup contentContainer = (ViewGroup) getWindow()
                .getDecorView().findViewById(android.R.id.content);
        ViewGroup dialogsViewContainer = (ViewGroup) contentContainer
                .findViewById(R.id.dialogs_view);
        // Reuses a dialogs_view from the layout if there is one. Otherwise it adds a full-size
        // FrameLayout as the last child of the content view, which draws it above the layout.
        if (dialogsViewContainer == null) {
            dialogsViewContainer = new FrameLayout(this);
            dialogsViewContainer.setId(R.id.dialogs_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dialogsViewContainer.setLayoutParams(params);
            contentContainer.addView(dialogsViewContainer);
        }

        // ActionBar
        android.support.v7.app.ActionBar supportActionBar = getSupportActionBar();
        // Each action bar container stays null when there is no custom view or the id is missing
        // from it.
        if (supportActionBar != null) {
            View customView = supportActionBar.getCustomView();
            if (customView != null) {
                actionBarProgressContainer = (ViewGroup) customView
                        .findViewById(R.id.event_list_activity_actionbar_loading_frame);
                actionBarHelpScreenFrameContainer = (ViewGroup) customView
                        .findViewById(R.id.event_list_activity_actionbar_help_screen_frame);
                actionBarHelpScreenLoginFrameContainer = (ViewGroup) customView
                        .findViewById(R.id.event_list_activity_actionbar_help_screen_login_frame);

            }
        }

        // The network-error view's button is wired to tryToRecoverFromNetworkError.
        final DialogManager dm = DialogManagerFactory.makeInstance(
                this,
                dialogsViewContainer,
                actionBarProgressContainer,
                actionBarHelpScreenFrameContainer,
                actionBarHelpScreenLoginFrameContainer,
                new NetworkErrorDialogView.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        tryToRecoverFromNetworkError();
                    }
                });
        return dm;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public static class ActivityTaskQueue {
        /**
         * Static state is shared by every activity instance. The weak reference keeps the loader
         * of a destroyed activity from being held.
         */
        private static WeakReference<ActivityTaskLoader> activityTasksLoaderWeakReference;
        private static java.util.Queue<Task> taskQueue = new LinkedList<Task>();

        private static void setLoader(ActivityTaskLoader loader) {
            activityTasksLoaderWeakReference = new WeakReference<ActivityTaskLoader>(loader);
            // Registering a loader immediately flushes tasks queued while no live loader existed.
            tryToRunTasks();
        }

        public static void addTask(Task task) {
            taskQueue.add(task);
            // Runs at once if a live loader is registered; otherwise the task waits for the next
            // setLoader.
            tryToRunTasks();
        }

        private static java.util.Queue<Task> getTasksQue() {
            return taskQueue;
        }

        private static void tryToRunTasks() {
            if (activityTasksLoaderWeakReference != null) {
                ActivityTaskLoader activityMessageloader = activityTasksLoaderWeakReference.get();
                if (activityMessageloader != null)
                    activityMessageloader.runTasks();
            }
        }

        public static interface Task {
            void run(LsFragmentActivity activity);
        }
    }

    /**
     * Wraps the shared static queue itself, so each getTask removes the task from
     * ActivityTaskQueue.
     */
    protected static class Queue {
        private java.util.Queue<ActivityTaskQueue.Task> queue;

        private Queue(java.util.Queue<ActivityTaskQueue.Task> queue) {
            this.queue = queue;
        }

        protected ActivityTaskQueue.Task getTask() {
            return queue.poll();
        }
    }

    /**
     * Does no background work: runTasks delivers the queue synchronously whenever the loader
     * starts or is forced.
     */
    private static class ActivityTaskLoader extends Loader<Queue> {

        public ActivityTaskLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            ActivityTaskQueue.setLoader(this);
        }

        @Override
        protected void onForceLoad() {
            super.onForceLoad();
            ActivityTaskQueue.setLoader(this);
        }

        void runTasks() {
            // The delivered result reaches onLoadFinished on the activity, which drains the queue.
            deliverResult(new Queue(ActivityTaskQueue.getTasksQue()));
        }

        @Override
        protected void onStopLoading() {
            super.onStopLoading();
        }
    }

    protected void initActionBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Uses the two-pane layout when twoPane was set in onCreate, otherwise the single-pane
        // layout.
        actionBar.setCustomView(isTwoPane() ? R.layout.
                actionbar_custom_layout_tow_pane
                : R.layout.actionbar_custom_layout);
        abCustomView = actionBar.getCustomView();
        // The cast requires the custom view's parent to be a Toolbar; zero insets let the custom
        // view span its full width.
        Toolbar parent =(Toolbar) abCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
        shareIcon = (ShareIconView) abCustomView.findViewById(R.id.shareButton);

        actionBarFiller = ActionBarFillerFactory.makeActionBarFiller(abCustomView, this);
        ButtonsManager buttonsManager = actionBarFiller.getButtonsManager();
        buttonsManager.setShareButtonListener(new ButtonsManager.ShareButtonOnClickListener() {
            @Override
            public void onClick(eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView v) {
                // The listener receives the library icon type, and the cast reaches this app's
                // ShareIconView, which performs the share.
                ShareIconView shareButton = (ShareIconView) v;
                shareButton.share(LsFragmentActivity.this);
            }
        });
    }

    public void setShareButtonDetailViewParent(ViewGroup parent) {
        shareIcon.setDetailViewParent(parent);
    }

    public abstract boolean actionBarAccessPermitted(Object fragment);

    public final ActionBarFiller getActionBarFiller() {
        // initActionBar normally sets this in onCreate; the lazy path builds a filler with no
        // fragment.
        if (actionBarFiller == null) {
            actionBarFiller = makeActionBarFiller(null);
        }
        return actionBarFiller;
    }

    public final ActionBarFiller makeActionBarFiller(LsFragment lsFragment) {
        // A subclass filler from makeCustomActionBarFiller takes precedence; otherwise the factory
        // is called with or without the fragment.
        ActionBarFiller actionBarFiller = makeCustomActionBarFiller();

        if (actionBarFiller == null) {
            if (lsFragment == null) {
                actionBarFiller = ActionBarFillerFactory.makeActionBarFiller(abCustomView, this);
            } else {
                actionBarFiller = ActionBarFillerFactory.makeActionBarFiller(abCustomView, this, lsFragment);
            }
        }
        return actionBarFiller;
    }

    public ActionBarFiller makeCustomActionBarFiller() {
        return null;
    }

    protected void displayTwoPaneActionBar() {
        // Has no null checks, so call it only after initActionBar and with a layout that contains
        // rightPartWrap.
        View v = actionBar.getCustomView().findViewById(R.id.rightPartWrap);
        v.setVisibility(View.VISIBLE);
    }

    protected void displaySinglePaneActionBar() {
        // Does nothing if the action bar, its custom view or rightPartWrap is missing.
        if (actionBar != null && actionBar.getCustomView() != null
                && actionBar.getCustomView().findViewById(R.id.rightPartWrap) != null)
            actionBar.getCustomView().findViewById(R.id.rightPartWrap).setVisibility(View.GONE);
    }

}
