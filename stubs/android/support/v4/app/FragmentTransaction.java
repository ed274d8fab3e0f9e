// Stub for android.support.v4.app.FragmentTransaction (support-v4).
package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction):
 * records operations that its {@link FragmentManagerImpl} runs on commit and reverses when popped from the back stack.
 */
public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<Fragment>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManagerImpl mManager;
    final ArrayList<Op> mOps = new ArrayList<Op>();
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;

    FragmentTransaction(FragmentManagerImpl manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (cmd == ADD || cmd == REPLACE) {
            if (tag != null) {
                fragment.mTag = tag;
            }
            if (containerId != 0) {
                fragment.mContainerId = containerId;
            }
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    /** replace: removes the fragments added to the same container, then adds this one */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /** commit: runs on the main thread soon, or at executePendingTransactions */
    public int commit() {
        return mManager.enqueue(this);
    }

    /** commitAllowingStateLoss (state is not saved here, so the same as commit) */
    public int commitAllowingStateLoss() {
        return commit();
    }
}
