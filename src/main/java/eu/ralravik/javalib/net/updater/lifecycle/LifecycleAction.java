package eu.ralravik.javalib.net.updater.lifecycle;

/**
 * Actions passed down a lifecycle.
 */
public enum LifecycleAction {
    ON_START, ON_PAUSE, ON_STOP, ON_NETWORK_ERROR
}
