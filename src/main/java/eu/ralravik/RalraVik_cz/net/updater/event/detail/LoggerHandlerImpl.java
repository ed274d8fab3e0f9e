/*
 * Sends updater log lines to Kocka.log at INFO level with the UPDATER_STATE tag. Logging of a
 * state together with an action is delegated to UpdaterStateLogger, which receives this object.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.javalib.dependency.LoggerHandler;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailLifecycleListener;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.event.detail.util.UpdaterStateLogger;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;

public final class LoggerHandlerImpl implements LoggerHandler , EventDetailLifecycleListener.Logger {

    @Override
    public void log(String value) {
        Kocka.log(value, Kocka.Type.INFO, "UPDATER_STATE");
    }

    @Override
    public void logCrashlytics(String value) {

    }

    @Override
    public void log(UpdaterState updaterState, LifecycleAction lifecycleAction) {
        // The formatting of state and action into text is done in UpdaterStateLogger, not here.
        UpdaterStateLogger.log(this, updaterState, lifecycleAction);
    }
}
