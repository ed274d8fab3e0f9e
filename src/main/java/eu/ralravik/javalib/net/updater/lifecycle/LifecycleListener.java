package eu.ralravik.javalib.net.updater.lifecycle;

import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;

/**
 * Told of each action of the lifecycle it listens to.
 */
public interface LifecycleListener {
    void onStateChanged(LifecycleAction action, UpdaterState updaterState);
}
