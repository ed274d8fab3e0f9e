package eu.ralravik.javalib.net.updater.lifecycle;

import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;

/**
 * A listener that can be bound to a lifecycle and has a lifecycle of its own for its children.
 */
public interface LifecycleNode {
    void bindToLifecycle(Lifecycle lifecycle, ActionFilter filter);

    Lifecycle getLifecycle();
}
