package eu.ralravik.RalraVik_cz.utils.debug.mode.plugin;

import android.app.Activity;

/**
 * A part of the developer screen, told of the screen's lifecycle.
 */
public interface DebugModePlugin {
    void inOnCreate(Activity activity);

    void inOnPause(Activity activity);
}
