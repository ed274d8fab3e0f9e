// Stub for android.support.v4.app.FragmentTransaction (support-v4, obfuscated p).
package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTransaction (obfuscated android.support.v4.app.p):
 * records operations that its {@link n} runs on commit and reverses when popped from the back stack.
 */
public class p {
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

    final n mManager;
    final ArrayList<Op> mOps = new ArrayList<Op>();
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;

    p(n manager) {
        mManager = manager;
    }

    private p op(int cmd, Fragment fragment, int containerId, String tag) {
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

    /** add */
    public p add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    /** replace: removes the fragments added to the same container, then adds this one */
    public p b(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public p replace(int containerViewId, Fragment fragment, String tag) {
        return b(containerViewId, fragment, tag);
    }

    /** remove */
    public p a(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    /** hide */
    public p b(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    /** show */
    public p c(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public p show(Fragment fragment) {
        return c(fragment);
    }

    /** addToBackStack */
    public p a(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /** commit: runs on the main thread soon, or at executePendingTransactions */
    public int b() {
        return mManager.enqueue(this);
    }

    public int commit() {
        return b();
    }

    /** commitAllowingStateLoss (state is not saved here, so the same as commit) */
    public int a() {
        return b();
    }
}
