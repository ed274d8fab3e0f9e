/*
 * Builds one line from the lifecycle action and four values read from the updater state, then
 * hands it to the logger handler; nothing is stored between calls.
 */
package eu.ralravik.javalib.net.updater.event.detail.util;

import eu.ralravik.javalib.dependency.LoggerHandler;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;

/**
 * Writes one line per lifecycle action with the state it left behind.
 */
public class UpdaterStateLogger {

    public static void log(LoggerHandler loggerHandler, UpdaterState updaterState, LifecycleAction lifecycleAction) {
        // The getters are read when log runs, so the line shows the state at that moment; a null
        // updaterState throws NullPointerException here.
        loggerHandler.log(lifecycleAction + ": activeTab=" + updaterState.getActiveTab()
                + ", signsUpToDate=" + updaterState.isSignsUpToDate()
                + ", availableFeeds=" + updaterState.getAvailableFeeds()
                + ", feedSigns=" + updaterState.getFeedSignsList());
    }
}
