package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Request;

/**
 * Told when a request fails or succeeds again.
 */
public interface NetworkErrorCallbacks {
    void notifyNetworkError(Request request);

    void notifyNetworkOk(Request request);
}
