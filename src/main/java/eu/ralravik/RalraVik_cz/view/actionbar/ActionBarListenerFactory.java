package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.RalraVik_cz.EventListActivity;

public class ActionBarListenerFactory {

    /**
     * The left button of the main screen opens and closes the sport menu.
     */
    public static ActionBarListener makeInstance(final EventListActivity activity) {
        return new ActionBarListener() {
            @Override
            public void onLeftButtonClicked() {
                activity.toggleMenu();
            }
        };
    }
}
