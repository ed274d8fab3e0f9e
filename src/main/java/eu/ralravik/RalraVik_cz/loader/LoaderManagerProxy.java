package eu.ralravik.RalraVik_cz.loader;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Runs the loader of a screen part through its callbacks. The loader starts only while the part
 * is shown and no fragment animation runs. Restart, refresh and network error responses are
 * passed once to their own callbacks; only data reaches onLoadFinished.
 */
public class LoaderManagerProxy<T extends AbstractLoader.ResponseHolder> implements LoaderManager.LoaderCallbacks<T> {

    private final LoaderCallbacks<T> callbacks;
    private boolean hidden;
    private boolean animating;
    private boolean initPending;
    private boolean paused;

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        return callbacks.onCreateLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T data) {
        if (data.type() == AbstractLoader.ResponseType.DATA) {
            callbacks.onLoadFinished(loader, data);
            return;
        }
        // A redelivered restart, refresh or error response is not handled again.
        if (data.isHandled()) {
            return;
        }
        data.markHandled();
        switch (data.type()) {
            case RESTART:
                callbacks.onRestartContext();
                break;
            case REFRESH:
                callbacks.onRefreshContext();
                break;
            case NETWORK_ERROR:
                callbacks.onNetworkError();
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
        callbacks.onLoaderReset(loader);
    }

    public LoaderManagerProxy(LoaderCallbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Starts the loader now, or once the part is shown and its animation has ended.
     */
    public void initLoader() {
        if (hidden || animating || paused) {
            initPending = true;
        } else {
            initPending = false;
            callbacks.getLoaderManager().initLoader(callbacks.getLoaderId(), callbacks.getLoaderArgs(), this);
        }
    }

    /**
     * Reloads a running loader; one that does not run yet is started.
     */
    public void forceLoad() {
        Loader loader = callbacks.getLoaderManager().getLoader(callbacks.getLoaderId());
        if (loader != null) {
            loader.forceLoad();
        } else {
            initLoader();
        }
    }

    public void onFragmentStart() {
        paused = false;
        // A part whose loader does not run yet starts it now, or once it is shown.
        if (callbacks.getLoaderManager().getLoader(callbacks.getLoaderId()) == null) {
            initPending = true;
        }
        runPendingInit();
        if (callbacks.forceLoadDataOnStart()) {
            forceLoad();
        }
    }

    /**
     * A paused part starts no loader until it is started again.
     */
    public void onFragmentPause() {
        paused = true;
    }

    /**
     * The part goes away: its loader is dropped with the data it holds.
     */
    public void onFragmentStop() {
        initPending = false;
        callbacks.getLoaderManager().destroyLoader(callbacks.getLoaderId());
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        runPendingInit();
    }

    public void onAnimationStart() {
        animating = true;
    }

    public void onAnimationEnd() {
        animating = false;
        runPendingInit();
    }

    public void onNoAnimation() {
        onAnimationEnd();
    }

    private void runPendingInit() {
        if (initPending) {
            initLoader();
        }
    }

    /**
     * Callbacks of a loader run through the proxy.
     */
    public interface LoaderCallbacks<T> {
        Loader<T> onCreateLoader(int id, Bundle args);

        default void onLoadFinished(Loader<T> loader, T data) {
        }

        default void onLoaderReset(Loader<T> loader) {
        }

        LoaderManager getLoaderManager();

        int getLoaderId();

        boolean hasData();

        Bundle getLoaderArgs();

        boolean forceLoadDataOnStart();

        void onRefreshContext();

        void onRestartContext();

        void onNetworkError();
    }
}
