package eu.ralravik.RalraVik_cz.utils.intent;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    /**
     * Starts the intent's activity and finishes the current one, so it does not stay behind.
     */
    public static void startActivityAndFinishCurrent(Intent intent, Activity current) {
        current.startActivity(intent);
        current.finish();
    }
}
