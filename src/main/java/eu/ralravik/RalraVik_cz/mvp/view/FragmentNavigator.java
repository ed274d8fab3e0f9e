package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;

/**
 * Opens fragments from a fragment.
 */
public interface FragmentNavigator {
    /**
     * Opens the fragment on a new stack (the right pane in two-pane mode).
     */
    void addToNewStack(Class<? extends LsFragment> fragmentClass, String tag, Bundle arguments);

    /**
     * Puts the fragment (arguments made by StackFragment.makeArguments) on the stack that holds
     * the calling fragment.
     */
    void addToCurrentStack(Bundle stackFragmentArguments);
}
