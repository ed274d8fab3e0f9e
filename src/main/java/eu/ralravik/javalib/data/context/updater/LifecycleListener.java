package eu.ralravik.javalib.data.context.updater;

/**
 * Told about each lifecycle step of the updater of an updater context.
 */
public interface LifecycleListener {

    void notify(LifecycleAction action);
}
