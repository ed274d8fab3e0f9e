/*
 * Extends the updater contract with a tree of child updaters and with passing state down to a
 * child. It adds methods that run the listeners and return a boolean, and tracks failed requests
 * that drive the network error flag. It also exposes the implementation behind the updater.
 */
package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Request;

/**
 * Updater that can hold child updaters, run its callbacks and track failed requests.
 */
public interface BasicUpdater<T> extends Updater<T> {
    void addChild(BasicUpdater updater);

    void removeChild(BasicUpdater updater);

    void applyStateToChild(Updater updater);

    boolean runOnFinishedCallbacks(T data);

    boolean runOnRestartCallbacks();

    boolean runOnNetworkErrorCallbacks();

    boolean runOnRefreshCallbacks();

    void notifyNetworkError(Request request);

    void notifyNetworkOk(Request request);

    void forceSetIsInNetworkError(boolean value);

    BasicUpdater getParentUpdater();

    void setParentUpdater(BasicUpdater updater);

    UpdaterImplementation<T> updaterImplementation();

    boolean hasFailedFeeds();
}
