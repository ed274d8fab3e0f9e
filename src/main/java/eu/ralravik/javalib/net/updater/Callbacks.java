package eu.ralravik.javalib.net.updater;

/**
 * Listener of an updater: finished data, restart, network error and refresh.
 */
public interface Callbacks<T> {
    void onLoadFinished(T data);

    void onRestart();

    void onNetworkError();

    void onRefresh();
}
