/*
 * Holds listeners with their filters in insertion order. For each action it tells every listener
 * whose filter accepts it, passing the same state object to each.
 */
package eu.ralravik.javalib.net.updater.lifecycle;

import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listeners are told in the order they were added; adding one again replaces its filter.
 */
public class LifecycleImpl implements Lifecycle {

    /**
     * Putting an existing listener again keeps its place in the order and only swaps its filter.
     */
    private final Map<LifecycleListener, ActionFilter<LifecycleAction>> listeners = new LinkedHashMap<>();

    @Override
    public void addListener(LifecycleListener listener, ActionFilter<LifecycleAction> filter) {
        listeners.put(listener, filter);
    }

    @Override
    public void runStateChanged(LifecycleAction action, UpdaterState updaterState) {
        // Loops over a copy, so a listener may add listeners while being told; those added then
        // hear only later actions.
        for (Map.Entry<LifecycleListener, ActionFilter<LifecycleAction>> each : new LinkedHashMap<>(listeners).entrySet()) {
            if (each.getValue().accept(action)) {
                each.getKey().onStateChanged(action, updaterState);
            }
        }
    }
}
