package eu.ralravik.javalib.net.updater.lifecycle;

import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;

/**
 * Passes actions to its listeners, each through its own filter.
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener, ActionFilter<LifecycleAction> filter);

    void runStateChanged(LifecycleAction action, UpdaterState updaterState);
}
