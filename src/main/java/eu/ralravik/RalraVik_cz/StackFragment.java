package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Stack of fragments shown one above the other in one container. Each stack item is a bundle made
 * by makeArguments (fragment class, tag, arguments and flags); only the top fragment is shown.
 * The item below a KEEP_PREV_FRAGMENT item stays alive hidden; other covered fragments are
 * removed and made again from their item when they come back to the top. A fragment that is
 * already there for the tag of the top item gets the item's arguments through update.
 */
public class StackFragment extends LsFragment {

    public enum FragmentFlags {
        /** Bottom item of the stack; a base item with another tag starts a new stack. */
        BASE_FRAGMENT,
        /** Removes every item except the base before the item is put on the stack. */
        CLEAR_TOP,
        /** Keeps the fragment below this item alive (hidden) while this item is on top. */
        KEEP_PREV_FRAGMENT,
        /** The fragment replaces everything in the container; nothing below it is kept. */
        USE_REPLACE
    }

    private static final String ARG_CLASS = "STACK_FRAGMENT_CLASS";
    private static final String ARG_TAG = "STACK_FRAGMENT_TAG";
    private static final String ARG_ARGUMENTS = "STACK_FRAGMENT_ARGUMENTS";
    private static final String ARG_FLAGS = "STACK_FRAGMENT_FLAGS";
    private static final String ARG_STACK = "STACK_FRAGMENT_STACK";

    private static final int CONTAINER_ID = View.generateViewId();

    private ArrayList<Bundle> stack = new ArrayList<>();

    public static Bundle makeArguments(Class<? extends LsFragment> fragmentClass, String tag, Bundle arguments) {
        return makeArguments(fragmentClass, tag, arguments, EnumSet.noneOf(FragmentFlags.class));
    }

    public static Bundle makeArguments(Class<? extends LsFragment> fragmentClass, String tag, Bundle arguments,
                                       EnumSet<FragmentFlags> flags) {
        Bundle item = new Bundle();
        item.putString(ARG_CLASS, fragmentClass.getName());
        item.putString(ARG_TAG, tag);
        item.putBundle(ARG_ARGUMENTS, arguments);
        item.putSerializable(ARG_FLAGS, flags);
        return item;
    }

    /**
     * Several items at once, put on the stack in list order.
     */
    public static Bundle makeArguments(ArrayList<Bundle> items) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_STACK, items);
        return bundle;
    }

    /**
     * Null when the class is unknown.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends LsFragment> getFragmentClass(Bundle item) {
        try {
            return (Class<? extends LsFragment>) Class.forName(item.getString(ARG_CLASS));
        } catch (ClassNotFoundException e) {
            Kocka.log("Unknown stack fragment class", e);
            return null;
        }
    }

    public static String getFragmentTag(Bundle item) {
        return item.getString(ARG_TAG);
    }

    public static Bundle getFragmentArguments(Bundle item) {
        return item.getBundle(ARG_ARGUMENTS);
    }

    public static void addFlag(Bundle item, FragmentFlags flag) {
        EnumSet<FragmentFlags> flags = getFlags(item);
        flags.add(flag);
        item.putSerializable(ARG_FLAGS, flags);
    }

    public static void removeFlag(Bundle item, FragmentFlags flag) {
        EnumSet<FragmentFlags> flags = getFlags(item);
        flags.remove(flag);
        item.putSerializable(ARG_FLAGS, flags);
    }

    @SuppressWarnings("unchecked")
    private static EnumSet<FragmentFlags> getFlags(Bundle item) {
        EnumSet<FragmentFlags> flags = (EnumSet<FragmentFlags>) item.getSerializable(ARG_FLAGS);
        return flags == null ? EnumSet.noneOf(FragmentFlags.class) : EnumSet.copyOf(flags);
    }

    private static boolean hasFlag(Bundle item, FragmentFlags flag) {
        return getFlags(item).contains(flag);
    }

    private static ArrayList<Bundle> toItems(Bundle bundle) {
        ArrayList<Bundle> items = bundle.getParcelableArrayList(ARG_STACK);
        if (items == null) {
            items = new ArrayList<>();
            items.add(bundle);
        }
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_STACK)) {
            stack = savedInstanceState.getParcelableArrayList(ARG_STACK);
        } else if (stack.isEmpty() && getArguments() != null) {
            putOnStack(toItems(getArguments()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTop(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(ARG_STACK, stack);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void update(Bundle newData) {
        update(newData, null);
    }

    /**
     * Puts the items of newData on the stack and shows the new top within the given transaction
     * of this stack's child fragment manager (a new one when null).
     */
    public void update(Bundle newData, FragmentTransaction transaction) {
        putOnStack(toItems(newData));
        super.update(newData);
        showTop(transaction);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        for (Fragment fragment : getChildFragments()) {
            if (fragment instanceof LsFragment) {
                ((LsFragment) fragment).invalidate();
            }
        }
    }

    public boolean onBackPressed() {
        return onBackPressed(null);
    }

    /**
     * Removes the top item; false when only the base is left.
     */
    public boolean onBackPressed(FragmentTransaction parentTransaction) {
        if (isInBaseState()) {
            return false;
        }
        Fragment top = getChildFragment(stack.get(stack.size() - 1));
        if (top instanceof LsFragment) {
            ((LsFragment) top).exitByBackPressed();
        }
        stack.remove(stack.size() - 1);
        showTop(parentTransaction);
        return true;
    }

    public boolean isInBaseState() {
        return stack.size() <= 1;
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public ArrayList<Bundle> getStack() {
        return new ArrayList<>(stack);
    }

    public void clearStack() {
        stack.clear();
        showTop(null);
    }

    /**
     * Takes the right pane part off the stack: the first RightPaneFragment item and everything
     * above it.
     */
    public ArrayList<Bundle> popRightPaneStack() {
        ArrayList<Bundle> rightPane = new ArrayList<>();
        for (int i = 0; i < stack.size(); i++) {
            Class<? extends LsFragment> cls = getFragmentClass(stack.get(i));
            if (cls != null && RightPaneFragment.class.isAssignableFrom(cls)) {
                rightPane.addAll(stack.subList(i, stack.size()));
                stack.subList(i, stack.size()).clear();
                break;
            }
        }
        if (!rightPane.isEmpty()) {
            showTop(null);
        }
        return rightPane;
    }

    public Class<? extends LsFragment> getTopFragmentClass() {
        return stack.isEmpty() ? null : getFragmentClass(stack.get(stack.size() - 1));
    }

    public Class<? extends LsFragment> getPrevTopFragmentClass() {
        return stack.size() < 2 ? null : getFragmentClass(stack.get(stack.size() - 2));
    }

    private void putOnStack(ArrayList<Bundle> items) {
        for (Bundle item : items) {
            String tag = getFragmentTag(item);
            if (hasFlag(item, FragmentFlags.BASE_FRAGMENT)) {
                // The same base keeps the stack above it and only gets the new arguments.
                if (!stack.isEmpty() && !isInvalidated() && tag != null && tag.equals(getFragmentTag(stack.get(0)))) {
                    stack.set(0, item);
                    continue;
                }
                stack.clear();
            } else if (hasFlag(item, FragmentFlags.CLEAR_TOP)) {
                while (!stack.isEmpty() && !hasFlag(stack.get(stack.size() - 1), FragmentFlags.BASE_FRAGMENT)) {
                    stack.remove(stack.size() - 1);
                }
            }
            // An item already on the stack comes back to the top with the new arguments.
            for (int i = 0; i < stack.size(); i++) {
                if (tag != null && tag.equals(getFragmentTag(stack.get(i)))) {
                    stack.subList(i, stack.size()).clear();
                    break;
                }
            }
            stack.add(item);
        }
    }

    /**
     * Brings the child fragments in line with the stack: the top is shown (made when missing), a
     * kept one below is hidden, the rest are removed.
     */
    private void showTop(FragmentTransaction transaction) {
        if (!isAdded() || getView() == null) {
            if (transaction != null) {
                transaction.commit();
            }
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = transaction != null ? transaction : fm.beginTransaction();
        ArrayList<String> wanted = new ArrayList<>();
        int top = stack.size() - 1;
        for (int i = top; i >= 0; i--) {
            Bundle item = stack.get(i);
            Fragment fragment = fm.findFragmentByTag(getFragmentTag(item));
            if (i == top) {
                if (fragment != null && fragment instanceof LsFragment
                        && fragment.getArguments() != getFragmentArguments(item)
                        && !((LsFragment) fragment).compareTo(getFragmentArguments(item))) {
                    ((LsFragment) fragment).update(getFragmentArguments(item));
                }
                if (fragment == null) {
                    fragment = makeFragment(item);
                    if (fragment != null) {
                        ft.add(CONTAINER_ID, fragment, getFragmentTag(item));
                    }
                } else if (fragment.isHidden()) {
                    ft.show(fragment);
                } else if (!fragment.isAdded() && fragment instanceof LsFragment) {
                    ((LsFragment) fragment).onSwitchFragmentNotAdded(getFragmentArguments(item));
                }
                wanted.add(getFragmentTag(item));
            } else if (i == top - 1 && hasFlag(stack.get(top), FragmentFlags.KEEP_PREV_FRAGMENT)
                    && !hasFlag(stack.get(top), FragmentFlags.USE_REPLACE) && fragment != null) {
                if (!fragment.isHidden()) {
                    ft.hide(fragment);
                }
                wanted.add(getFragmentTag(item));
            }
        }
        for (Fragment fragment : getChildFragments()) {
            if (fragment.isAdded() && !wanted.contains(fragment.getTag())) {
                ft.remove(fragment);
            }
        }
        ft.commit();
    }

    private Fragment getChildFragment(Bundle item) {
        return isAdded() ? getChildFragmentManager().findFragmentByTag(getFragmentTag(item)) : null;
    }

    private ArrayList<Fragment> getChildFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (isAdded() && getChildFragmentManager().getFragments() != null) {
            fragments.addAll(getChildFragmentManager().getFragments());
        }
        return fragments;
    }

    private static Fragment makeFragment(Bundle item) {
        Class<? extends LsFragment> cls = getFragmentClass(item);
        try {
            Fragment fragment = cls.newInstance();
            fragment.setArguments(getFragmentArguments(item));
            return fragment;
        } catch (Exception e) {
            Kocka.log("Can't make stack fragment " + cls, e);
            return null;
        }
    }

    @Override
    protected void cleanActionBar() {
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return null;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    @Override
    protected void onSetActionBar() {
    }
}
