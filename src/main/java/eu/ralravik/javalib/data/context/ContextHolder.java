package eu.ralravik.javalib.data.context;

/**
 * Holder is a crucial part of MVC. Standardized.
 */
public interface ContextHolder<E> {

    /**
     * May be called again with the same data when a holder registers after the load.
     */
    void onLoadFinished(E data);

    void onRestart();

    void onNetworkError();

    void onRefresh();

    void onContextDestroyed();

}
