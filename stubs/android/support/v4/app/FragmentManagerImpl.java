// Stub for android.support.v4.app.FragmentManagerImpl (support-v4).
package android.support.v4.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager implementation
 * (android.support.v4.app.FragmentManagerImpl). Keeps the fragments of one host (an activity, or a parent fragment
 * for a child manager), runs committed transactions on the main thread, keeps the back stack and
 * moves every fragment through its lifecycle with the host's state.
 */
public class FragmentManagerImpl extends FragmentManager {
    static final String VIEW_STATE = "android:view_state";

    FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    /** Added fragments and those kept by the back stack. */
    final ArrayList<Fragment> mActive = new ArrayList<Fragment>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<FragmentTransaction>();
    final ArrayList<Runnable> mPending = new ArrayList<Runnable>();
    int mCurState = Fragment.INITIALIZING;
    boolean mExecuting, mDestroyed;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };

    FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** findFragmentByTag: added fragments first, then those kept by the back stack */
    @Override
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    /** popBackStack(name, flags); flags 1 = POP_BACK_STACK_INCLUSIVE. Runs with the pending transactions. */
    @Override
    public void popBackStack(final String name, final int flags) {
        schedule(new Runnable() {
            @Override
            public void run() {
                popBackStackState(name, flags);
            }
        });
    }

    @Override
    public boolean executePendingTransactions() {
        // A nested call while a transaction is running returns false here; the support library
        // throws IllegalStateException on such re-entry, and also when it is called off the main
        // thread.
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    /** getFragments: the active fragments */
    @Override
    public List<Fragment> getFragments() {
        return mActive.isEmpty() ? null : new ArrayList<Fragment>(mActive);
    }

    /** Pops the top back stack entry now; false when the stack is empty. */
    boolean popBackStackImmediate() {
        executePendingTransactions();
        boolean popped = popBackStackState(null, 0);
        executePendingTransactions();
        return popped;
    }

    int enqueue(final FragmentTransaction transaction) {
        if (transaction.mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        // No state-loss check is made; the support library's commit throws IllegalStateException
        // once the host's state has been saved, unless commitAllowingStateLoss is used.
        transaction.mCommitted = true;
        schedule(new Runnable() {
            @Override
            public void run() {
                execute(transaction);
            }
        });
        return transaction.mAddToBackStack ? mBackStack.size() : -1;
    }

    private void schedule(Runnable action) {
        mPending.add(action);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    private void execute(FragmentTransaction t) {
        if (t.mAddToBackStack) {
            bumpBackStackNesting(t, 1);
        }
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.ADD:
                    addFragment(f);
                    break;
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<Fragment>(mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            if (t.mAddToBackStack) {
                                old.mBackStackNesting++;
                            }
                            op.removed.add(old);
                            removeFragment(old);
                        }
                    }
                    if (!f.mAdded) {
                        addFragment(f);
                    }
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.HIDE:
                    hideFragment(f);
                    break;
                case FragmentTransaction.SHOW:
                    showFragment(f);
                    break;
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    private void bumpBackStackNesting(FragmentTransaction t, int amount) {
        for (FragmentTransaction.Op op : t.mOps) {
            op.fragment.mBackStackNesting += amount;
            for (Fragment f : op.removed) {
                f.mBackStackNesting += amount;
            }
        }
    }

    private boolean popBackStackState(String name, int flags) {
        int index;
        if (name == null && (flags & 1) == 0) {
            index = mBackStack.size() - 2;
        } else {
            index = -1;
            if (name != null) {
                index = mBackStack.size() - 1;
                while (index >= 0 && !name.equals(mBackStack.get(index).mName)) {
                    index--;
                }
                if (index < 0) {
                    return false;
                }
                if ((flags & 1) != 0) {
                    index--;
                    while (index >= 0 && name.equals(mBackStack.get(index).mName)) {
                        index--;
                    }
                }
            }
        }
        if (index < -1 || index >= mBackStack.size() - 1) {
            return false;
        }
        for (int i = mBackStack.size() - 1; i > index; i--) {
            pop(mBackStack.remove(i));
        }
        return true;
    }

    private void pop(FragmentTransaction t) {
        bumpBackStackNesting(t, -1);
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            switch (op.cmd) {
                case FragmentTransaction.ADD:
                    removeFragment(op.fragment);
                    break;
                case FragmentTransaction.REPLACE:
                    removeFragment(op.fragment);
                    for (Fragment old : op.removed) {
                        addFragment(old);
                    }
                    break;
                case FragmentTransaction.REMOVE:
                    addFragment(op.fragment);
                    break;
                case FragmentTransaction.HIDE:
                    showFragment(op.fragment);
                    break;
                case FragmentTransaction.SHOW:
                    hideFragment(op.fragment);
                    break;
            }
        }
    }

    private void addFragment(Fragment f) {
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        moveToState(f, mCurState);
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        boolean inactive = f.mBackStackNesting <= 0;
        moveToState(f, inactive ? Fragment.INITIALIZING : Math.min(mCurState, Fragment.CREATED));
        if (inactive) {
            mActive.remove(f);
            f.mHidden = false;
            f.mBackStackNesting = 0;
        }
    }

    private void hideFragment(Fragment f) {
        if (!f.mHidden) {
            f.mHidden = true;
            if (f.mView != null) {
                startAnimation(f, false);
                f.mView.setVisibility(View.GONE);
            }
            f.onHiddenChanged(true);
        }
    }

    private void showFragment(Fragment f) {
        if (f.mHidden) {
            f.mHidden = false;
            if (f.mView != null) {
                startAnimation(f, true);
                f.mView.setVisibility(View.VISIBLE);
            }
            f.onHiddenChanged(false);
        }
    }

    private void startAnimation(Fragment f, boolean enter) {
        // Transit and next-animation are always passed as 0, so custom animations set on a
        // transaction never reach onCreateAnimation; the support library passes the transaction's
        // values and loads the animation resource itself when the fragment returns null.
        Animation anim = f.onCreateAnimation(0, enter, 0);
        if (anim != null) {
            f.mView.startAnimation(anim);
        }
    }

    /** Moves this manager and its fragments to the given state (host lifecycle). */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<Fragment>(mActive)) {
            if (mActive.contains(f)) {
                moveToState(f, f.mAdded ? state : Math.min(state, Fragment.CREATED));
            }
        }
        if (state >= Fragment.STARTED) {
            executePendingTransactions();
        }
    }

    /** The host is destroyed: every fragment goes down without animations. */
    void dispatchDestroy() {
        mDestroyed = true;
        dispatchState(Fragment.INITIALIZING);
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            f.onConfigurationChanged(newConfig);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View v = mParent != null ? (mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null)
                : mHost.findViewById(f.mContainerId);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) v;
    }

    private void moveToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState < Fragment.CREATED) {
                f.mActivity = mHost;
                f.mParentFragment = mParent;
                f.mFragmentManager = this;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.mHost = mHost;
                }
                f.onAttach(mHost);
                f.onCreate(f.mSavedFragmentState);
                f.mState = Fragment.CREATED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.CREATED);
                }
            }
            if (newState >= Fragment.ACTIVITY_CREATED && f.mState < Fragment.ACTIVITY_CREATED) {
                Bundle saved = f.mSavedFragmentState;
                ViewGroup container = findContainer(f);
                f.mContainer = container;
                f.mView = f.onCreateView(LayoutInflater.from(mHost), container, saved);
                if (f.mView != null) {
                    if (container != null) {
                        container.addView(f.mView);
                        if (!f.mHidden) {
                            startAnimation(f, true);
                        }
                    }
                    if (f.mHidden) {
                        f.mView.setVisibility(View.GONE);
                    }
                    f.onViewCreated(f.mView, saved);
                    if (f.mSavedViewState == null && saved != null) {
                        f.mSavedViewState = saved.getSparseParcelableArray(VIEW_STATE);
                    }
                    if (f.mSavedViewState != null) {
                        // The saved hierarchy is restored before onActivityCreated runs, and no
                        // onViewStateRestored call follows; in the support library the view state
                        // is restored after onActivityCreated and ends in onViewStateRestored.
                        f.mView.restoreHierarchyState(f.mSavedViewState);
                        f.mSavedViewState = null;
                    }
                }
                f.onActivityCreated(saved);
                f.mSavedFragmentState = null;
                f.mState = Fragment.ACTIVITY_CREATED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.ACTIVITY_CREATED);
                }
            }
            if (newState >= Fragment.STARTED && f.mState < Fragment.STARTED) {
                f.onStart();
                f.mState = Fragment.STARTED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.STARTED);
                }
            }
            if (newState >= Fragment.RESUMED && f.mState < Fragment.RESUMED) {
                f.onResume();
                f.mState = Fragment.RESUMED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.RESUMED);
                }
            }
        } else if (f.mState > newState) {
            if (f.mState >= Fragment.RESUMED && newState < Fragment.RESUMED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.STARTED);
                }
                f.mState = Fragment.STARTED;
                f.onPause();
            }
            if (f.mState >= Fragment.STARTED && newState < Fragment.STARTED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.ACTIVITY_CREATED);
                }
                f.mState = Fragment.ACTIVITY_CREATED;
                f.onStop();
            }
            if (f.mState >= Fragment.ACTIVITY_CREATED && newState < Fragment.ACTIVITY_CREATED) {
                if (f.mView != null && newState > Fragment.INITIALIZING && !mDestroyed) {
                    f.mSavedViewState = new android.util.SparseArray<android.os.Parcelable>();
                    f.mView.saveHierarchyState(f.mSavedViewState);
                }
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchState(Fragment.CREATED);
                }
                f.mState = Fragment.CREATED;
                f.onDestroyView();
                if (f.mView != null && f.mContainer != null) {
                    if (!mDestroyed) {
                        startAnimation(f, false);
                    }
                    f.mContainer.removeView(f.mView);
                }
                f.mView = null;
                f.mContainer = null;
            }
            if (f.mState >= Fragment.CREATED && newState < Fragment.CREATED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchDestroy();
                }
                f.mState = Fragment.INITIALIZING;
                f.onDestroy();
                if (f.mLoaderManager != null) {
                    f.mLoaderManager.destroyAll();
                    f.mLoaderManager = null;
                }
                f.onDetach();
                f.mActivity = null;
                f.mParentFragment = null;
                f.mFragmentManager = null;
                f.mChildFragmentManager = null;
            }
        }
    }
}
