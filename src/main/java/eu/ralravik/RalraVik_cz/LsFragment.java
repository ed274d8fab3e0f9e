/*
 * Base fragment that keeps its own hidden state across save and restore and parent fragments. It
 * forwards lifecycle, hide/show and animation events to two subclass-supplied proxies and
 * recursively to child LsFragments. Through the host activity's DialogManager it shows and hides
 * the loading and network-error dialogs. It also posts action-bar setup and reports screen views
 * and crash keys. The shared flags isHidden and isAnimatingOut decide when dialogs and the action
 * bar may be touched. fragmentAnimation holds one-shot custom enter and exit animations.
 * Subclasses supply the four abstract hooks.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.SupportLoaderManagerWrapper;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.lang.reflect.Field;
import java.util.List;

public abstract class LsFragment extends Fragment {
    /**
     * Saves the isHidden flag: true means hidden.
     */
    private static final String ARG_FRAGMENT_VISIBLE = "ARG_FRAGMENT_VISIBLE";
    private static final Field sChildFragmentManagerField;

    static {
        // Reflective handle to the support Fragment's private child-manager field; it stays null
        // if lookup fails, and onDetach then skips the reset.
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Kocka.log("Error getting mChildFragmentManager field", e);
        }
        sChildFragmentManagerField = f;
    }

    private final String ARG_FRAGMENT_ANIMATION = "ARG_FRAGMENT_ANIMATION";
    private ActionBarFiller actionBarFiller = null;
    /**
     * Index 0 is the enter animation resource and index 1 the exit resource; 0 means none.
     * onCreateAnimation uses each one once and then clears it.
     */
    private int[] fragmentAnimation;
    private boolean invalidated;

    /**
     * isHidden follows onHiddenChanged and is saved in the state bundle. isAnimatingOut is true
     * from exit-animation creation until its end and blocks dialogs.
     */
    private boolean isHidden, isAnimatingOut;

    private DialogManager.DialogLock networkErrorLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
    private LoaderManager loaderManagerWrapper;

    /**
     * Registered in onResume and removed in onPause; passes DialogManager hide events to
     * onDialogHidden.
     */
    private DialogManager.Callbacks dialogManagerVisibilityCheckerCallback = new DialogManager.Callbacks() {
        @Override
        public void onHideDialog(DialogManager.Types type) {
            super.onHideDialog(type);
            onDialogHidden(type);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setAnimation may have created the array before onCreate; it is then kept. Otherwise it
        // is restored or starts as {0, 0}.
        if (null == fragmentAnimation) {
            if (null != savedInstanceState && savedInstanceState.containsKey(ARG_FRAGMENT_ANIMATION)) {
                fragmentAnimation = savedInstanceState.getIntArray(ARG_FRAGMENT_ANIMATION);
            } else {
                fragmentAnimation = new int[2];
            }
        }
        if (null != savedInstanceState) {
            isHidden = savedInstanceState.getBoolean(ARG_FRAGMENT_VISIBLE);
        }
        // Needs isHidden already restored above.
        handleVisibilityOnCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment restored as hidden starts its loader proxy in hidden mode, since no
        // onHiddenChanged call has set it.
        handleLoaderManagerAfterOnCreate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected final boolean isVisibleToUser() {
        return this.isAdded() && !isHidden;
    }

    private void handleVisibilityOnCreate() {
        LsFragment parent = null;
        // Only an LsFragment parent's hidden flag is consulted.
        if (null != getParentFragment() && getParentFragment() instanceof LsFragment) {
            parent = (LsFragment) getParentFragment();
        }

        // hide this fragment again if it was hidden before or its parent is hidden
        if (isHidden || (null != parent && parent.isHidden)) {
            this.getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    private void handleLoaderManagerAfterOnCreate() {
        LoaderManagerProxy loaderManagerProxy = this.getLoaderManagerProxy();
        if (isHidden && null != loaderManagerProxy) {
            loaderManagerProxy.onHiddenChanged(true);
        }
    }

    @Override
    public void onStart() {
        // The proxy hears about the start before the framework's onStart runs.
        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onFragmentStart();
        }
        super.onStart();
    }

    @Override
    public final LoaderManager getLoaderManager() {
        if (loaderManagerWrapper == null) {
            loaderManagerWrapper = new SupportLoaderManagerWrapper(super.getLoaderManager(), getContext());
        }
        return loaderManagerWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Cast throws ClassCastException if the host is not a SportActivity.
     */
    public SportActivity getBaseActivity() {
        return (SportActivity) super.getActivity();
    }

    protected void enableActivitySportMenu() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof EventListActivity) {
            ((EventListActivity)activity).enableSportMenu();
        }
    }

    protected void disableActivitySportMenu() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof EventListActivity) {
            ((EventListActivity)activity).disableSportMenu();
        }
    }

    /**
     * Returns null while the host is not an LsFragmentActivity. The filler is cached until
     * onDetach clears it.
     */
    protected ActionBarFiller getActionBarFiller() {
        // only create one actionbar filler instance
        if (null == actionBarFiller ) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof LsFragmentActivity) {
                actionBarFiller = ((LsFragmentActivity)activity).makeActionBarFiller(this);
            }

        }
        return actionBarFiller;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putIntArray(ARG_FRAGMENT_ANIMATION, fragmentAnimation);
        outState.putBoolean(ARG_FRAGMENT_VISIBLE, isHidden);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // wrapper and stack fragments are not tracked themselves
        if (!(this instanceof ListWrapperFragment) && !(this instanceof StackFragment)) {
            trackFragmentView();
        }
        getBaseActivity().getDialogManager().addCallbacks(dialogManagerVisibilityCheckerCallback);
        setActionBar();

        // Called after super.onResume, so isResumed() is true and RESUME is logged.
        logCrashlyticsTags();
    }

    private void logCrashlyticsTags() {
        Bundle args = getArguments();
        String data = args != null ? args.toString() : "";
        CustomKeys.logFragment(getClass().getName() + ": " + data,
                isResumed() ? CustomKeys.Status.RESUME : CustomKeys.Status.CREATE);
    }

    private void trackFragmentView() {
        // Example: "/EventListActivity/EventListFragment/" followed by the fragment tag.
        String trackPath = "/"+this.getActivity().getClass().getSimpleName() + "/" + this.getClass().getSimpleName();
        if (this instanceof EventListFragment) {
            // EventList fragment is distinguished by its tag
            trackPath += "/" + getTag();
        }

        // Tag actual open page.
        Tracker tracker = App.getInstance().getTracker();
        // Nothing is sent when no tracker exists or analytics is disabled.
        if (null != tracker && !App.isGoogleAnalyticsDisabled()) {
            tracker.setScreenName(trackPath);		// set page name
            tracker.send(new HitBuilders.ScreenViewBuilder().build());    // send
        }
    }

    @Override
    public Animation onCreateAnimation (int transit, boolean enter, int nextAnim)
    {
        Animation animation = null;
        // One-shot: after setAnimation(a, b), the first enter uses a and zeroes it, and later
        // enters fall back to the default from super.
        if (enter && fragmentAnimation[0] != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), fragmentAnimation[0]);
            fragmentAnimation[0] = 0;
        } else if (!enter && fragmentAnimation[1] != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), fragmentAnimation[1]);
            fragmentAnimation[1] = 0;
        }

        if (!enter) {
            isAnimatingOut = true;
        } else {
            isAnimatingOut = false;
        }

        // With no custom animation, the no-animation notice fires at once, before the default is
        // returned.
        if (null == animation) {
            notifyNoAnimation();
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override public void onAnimationStart(Animation animation) {
                }
                @Override public void onAnimationRepeat(Animation animation) {
                }

                @Override public void onAnimationEnd(Animation animation) {
                    // Posted so the notice runs after the framework's end callback. The isAdded
                    // check skips it if the fragment was removed in the meantime.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            isAnimatingOut = false;
                            if (isAdded()) {
                                notifyAnimationEnd(animation);
                            }
                        }
                    });
                }
            });
            // Fires when the animation is handed to the framework, before it plays.
            notifyAnimationStart();
        }

        return animation;
    }

    /**
     * The three notify methods share one order: loader proxy, list proxy, then each child
     * LsFragment recursively, and the subclass hook last.
     */
    private void notifyNoAnimation() {
        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onNoAnimation();
        }
        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (null != proxy) {
            proxy.onNoAnimation();
        }
        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyNoAnimation();
            }
        });
        onNoAnimation();
    }

    private void notifyAnimationStart() {
        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onAnimationStart();
        }
        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (null != proxy) {
            proxy.onAnimationStart();
        }
        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyAnimationStart();
            }
        });
        onAnimationStart();
    }

    private void notifyAnimationEnd(final Animation animation) {
        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onAnimationEnd();
        }
        FragmentListViewProxy proxy = getFragmentListViewProxy();
        if (null != proxy) {
            proxy.onAnimationEnd();
        }
        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.notifyAnimationEnd(animation);
            }
        });
        onAnimationEnd();
    }

    protected void onNoAnimation() {}
    protected void onAnimationStart() {}
    protected void onAnimationEnd() {}

    private void runChildTask(ChildTask task) {
        // getFragments() can return null; non-LsFragment children are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof LsFragment) {
                    task.run((LsFragment) fragment);
                }
            }
        }
    }
    /**
     * May be called before onCreate; onCreate then keeps these values.
     */
    public void setAnimation(int enter, int out) {
        if (null == fragmentAnimation) {
            fragmentAnimation = new int[2];
        }
        fragmentAnimation[0] = enter;
        fragmentAnimation[1] = out;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != sChildFragmentManagerField) {
            try {
                // Clears the private field so a later getChildFragmentManager call does not reuse
                // the manager from the previous attachment; failures are only logged.
                sChildFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Kocka.log("Error setting mChildFragmentManager field", e);
            }
        }
        // The next getActionBarFiller call asks the new host activity.
        actionBarFiller = null;
        hideDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBaseActivity().getDialogManager().removeCallbacks(dialogManagerVisibilityCheckerCallback);
        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onFragmentPause();
        }

        // True when this fragment or any ancestor is being removed.
        boolean isRemoving = isParentOrThisRemoving();

        CustomKeys.logFragment(getClass().getName(), isRemoving ? CustomKeys.Status.STOP : CustomKeys.Status.PAUSE);

        // Action bar and dialogs are cleaned only when leaving, not on an ordinary pause.
        if (isRemoving) {
            cleanActionBar();
            hideDialogs();
        }
    }

    private void hideDialogs() {
        hideLoading();
        getBaseActivity().hideDialog(networkErrorLock);
    }

    protected final void setActionBar() {
        if (canSetActionBar()) {
            // Posted, and canSetActionBar is checked again when the runnable runs, because the
            // state may change in between.
            handler.post(setActionBarRun);
        }
    }

    private boolean canSetActionBar() {
        // Uses the framework's isHidden(), not the isHidden field.
        return isAdded() && !isHidden();
    }

    abstract protected void cleanActionBar();

    abstract protected LoaderManagerProxy getLoaderManagerProxy();

    abstract protected FragmentListViewProxy getFragmentListViewProxy();

    abstract protected void onSetActionBar();

    private final Handler handler = new Handler();

    private Runnable setActionBarRun = new Runnable() {
        @Override
        public void run() {
            if (canSetActionBar()) {
                onSetActionBar();
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Updated first, so the action-bar and dialog checks below see the new state.
        isHidden = hidden;

        LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
        if (null != loaderManagerProxy) {
            loaderManagerProxy.onHiddenChanged(hidden);
        }
        if (!hidden) {
            isAnimatingOut = false;
            setActionBar();
        } else {
            hideDialogs();
            cleanActionBar();
        }
        // Shows the fragment if it is now unhidden but still not visible, for example after the
        // hide transaction from handleVisibilityOnCreate.
        if (!isHidden && !isVisible()) {
            this.getFragmentManager().beginTransaction().show(this).commit();
        }

        // Children get the same flag, so a whole subtree hides or shows together.
        runChildTask(new ChildTask() {
            @Override
            public void run(LsFragment fragment) {
                fragment.onHiddenChanged(hidden);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialogs();
        SportActivity activity = getBaseActivity();

        // Loaders stop only on a configuration change or removal; a plain move to the background
        // leaves them running.
        if ((activity != null && activity.isChangingConfigurations()) || isParentOrThisRemoving()) {
            LoaderManagerProxy loaderManagerProxy = getLoaderManagerProxy();
            if (null != loaderManagerProxy) {
                loaderManagerProxy.onFragmentStop();
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialogs();
    }

    @Override
    public void onDestroyView() {
        // Same work as calling callSuperOnDestroyView directly.
        callSuperOnDestroyView();
    }

    public void callSuperOnDestroyView() {
        super.onDestroyView();
        hideDialogs();
    }

    private boolean canShowDialog() {
        // Dialogs appear only while visible, attached up the whole parent chain and not animating
        // out.
        return !isHidden && isParentOrThisAdded() && !isAnimatingOut;
    }

    protected final void showLoading() {
        if (canShowDialog()) {
            getBaseActivity().showDialog(loadingDialogLock);
        }
    }

    protected final void showNetworkError() {
        if (canShowDialog()) {
            getBaseActivity().showDialog(loadingDialogLock);
            getBaseActivity().showDialog(networkErrorLock);
        }
    }

    private boolean isParentOrThisAdded() {
        return isParentOrThisAdded(this);
    }

    private boolean isParentOrThisAdded(Fragment f) {
        // True only if this fragment and every ancestor up to the root are added.
        if (!f.isAdded()) {
            return false;
        }
        Fragment parent = f.getParentFragment();
        if (parent == null) {
            return f.isAdded();
        }
        return isParentOrThisAdded(parent);
    }

    private boolean isParentOrThisRemoving() {
        return isParentOrThisRemoving(this);
    }

    private boolean isParentOrThisRemoving(Fragment f) {
        // True as soon as any fragment in the chain is removing.
        if (f.isRemoving()) {
            return true;
        }
        Fragment parent = f.getParentFragment();
        if (parent == null) {
            return f.isRemoving();
        }
        return isParentOrThisRemoving(parent);
    }

    protected final void hideLoading() {
        getBaseActivity().hideDialog(loadingDialogLock);
        // Called directly as well, so subclasses hear about the hide even while the DialogManager
        // callback is unregistered between onPause and onResume.
        onDialogHidden(DialogManager.Types.LOADING);
    }

    protected void onDialogHidden(DialogManager.Types type) {
    }

    public boolean compareTo(Bundle to) {
        // Default: never matches, whatever bundle is given.
        return false;
    }

    public void onSwitchFragmentNotAdded(Bundle get) {}

    public void update(Bundle newData) {
        // invalidate() sets the flag and update() clears it; overrides must call super to clear
        // it.
        invalidated = false;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    /**
     * Default does nothing.
     */
    public void exitByBackPressed() {

    }

    /**
     * Action applied by runChildTask to each LsFragment child.
     */
    private interface ChildTask {
        void run(LsFragment fragment);
    }
}
