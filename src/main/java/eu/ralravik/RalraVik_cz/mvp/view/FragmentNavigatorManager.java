package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;

/**
 * Gives a fragment its navigator while the fragment is attached.
 */
public interface FragmentNavigatorManager {
    FragmentNavigator getNavigator();

    void onAttach(Activity activity);

    void onDetach();
}
