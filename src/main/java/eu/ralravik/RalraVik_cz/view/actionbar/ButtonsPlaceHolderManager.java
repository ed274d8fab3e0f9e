package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;

/**
 * Keeps the action bar title centred: the buttons of each side are registered, and the side with
 * less visible buttons gets the difference as empty space.
 */
interface ButtonsPlaceHolderManager {

    enum Side {
        LEFT,
        RIGHT
    }

    /**
     * Starts following the action bar's layout changes.
     */
    void registerOnLayoutChangeListener();

    /**
     * A null view (missing in the layout) is ignored.
     */
    void registerButton(View view, Side side);

    void updatePlaceHoldersVisibility();
}
