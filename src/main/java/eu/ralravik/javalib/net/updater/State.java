package eu.ralravik.javalib.net.updater;

/**
 * Lifecycle state of an updater.
 */
enum State {
    NEW, STARTED, PAUSED, STOPPED
}
