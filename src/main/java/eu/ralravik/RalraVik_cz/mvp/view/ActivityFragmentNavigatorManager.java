package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.StackFragment;

/**
 * Navigates through the activity the fragment is attached to: new stacks go to the activity's
 * Navigator, the current stack is the StackFragment holding the fragment. While detached nothing
 * is opened (the fragment's activity is asked at each step).
 */
public class ActivityFragmentNavigatorManager implements FragmentNavigatorManager {

    /**
     * Implemented by activities that show fragments picked in their lists.
     */
    public interface Navigator {
        void onItemSelected(Class<? extends LsFragment> fragmentClass, String title, Bundle args);
    }

    private final Fragment fragment;

    private final FragmentNavigator navigator = new FragmentNavigator() {
        @Override
        public void addToNewStack(Class<? extends LsFragment> fragmentClass, String tag, Bundle arguments) {
            if (fragment.getActivity() instanceof Navigator) {
                ((Navigator) fragment.getActivity()).onItemSelected(fragmentClass, tag, arguments);
            }
        }

        @Override
        public void addToCurrentStack(Bundle stackFragmentArguments) {
            if (fragment.getActivity() != null && fragment.getParentFragment() instanceof StackFragment) {
                ((StackFragment) fragment.getParentFragment()).update(stackFragmentArguments);
            }
        }
    };

    public ActivityFragmentNavigatorManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentNavigator getNavigator() {
        return navigator;
    }

    @Override
    public void onAttach(Activity activity) {
        // the fragment's own activity is asked at each step, so not every fragment needs to call this
    }

    @Override
    public void onDetach() {
    }
}
