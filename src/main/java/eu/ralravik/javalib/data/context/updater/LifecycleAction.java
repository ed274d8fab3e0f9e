package eu.ralravik.javalib.data.context.updater;

/**
 * Lifecycle steps of the updater of an updater context.
 */
public enum LifecycleAction {
    UPDATER_STARTED,
    UPDATER_PAUSED,
    UPDATER_RESUMED,
    UPDATER_CLEAR
}
