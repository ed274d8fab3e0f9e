package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Sets the action bar's background.
 */
interface BackgroundFiller {
    void setColor(ActionBarConfig config);
}
