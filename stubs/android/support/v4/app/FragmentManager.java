// Stub for android.support.v4.app.FragmentManager (support-v4).
package android.support.v4.app;

import java.util.List;

/**
 * Stand-in for the support library's FragmentManager under its real name; the work is done by
 * its only kind, {@link FragmentManagerImpl}.
 */
public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();

    public abstract boolean executePendingTransactions();

    public abstract Fragment findFragmentByTag(String tag);

    public abstract void popBackStack(String name, int flags);

    public abstract List<Fragment> getFragments();

    /** The fragment's state (own bundle and view hierarchy), or null when it was never created. */
    public Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        return fragment.mState > Fragment.INITIALIZING ? new Fragment.SavedState(fragment.saveState()) : null;
    }
}
