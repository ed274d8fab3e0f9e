/*
 * Connects loader manager events to a screen-supplied Callback and keeps the last loaded entity.
 * Creating a loader shows loading and hands creation to the callback. A finished load stores the
 * entity, forwards it and then hides loading. hasData reports whether an entity is cached, and
 * sendLastData replays it. reset clears the cache, and onRestartContext clears it and also asks
 * the callback to restart.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;

public class LeaguePageLoaderCallback<T> implements LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<T>> {

    private final int loaderId;
    private final Callback<T> callback;
    private final LoaderManager loaderManager;
    private T entity;

    public LeaguePageLoaderCallback(final int loaderId, final Callback<T> callback, final LoaderManager loaderManager) {
        this.loaderId = loaderId;
        this.callback = callback;
        this.loaderManager = loaderManager;
    }

    @Override
    public Loader<AbstractLoader.ResponseHolder<T>> onCreateLoader(int id, Bundle args) {
        callback.showLoading();
        return callback.createLoader();
    }

    @Override
    public LoaderManager getLoaderManager() {
        return loaderManager;
    }

    @Override
    public int getLoaderId() {
        return loaderId;
    }

    @Override
    public void onRefreshContext() {
        callback.showLoading();
    }

    @Override
    public void onRestartContext() {
        // The cache is cleared before asking for a restart, so hasData reports false until the
        // next load finishes.
        entity = null;
        callback.restartLoader(getLoaderId());
    }

    @Override
    public void onNetworkError() {
        callback.showNetworkError();
    }

    @Override
    public Bundle getLoaderArgs() {
        return null;
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    @Override
    public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<T>> loader, AbstractLoader.ResponseHolder<T> data) {
        // The entity is cached before it is forwarded, so sendLastData can replay it later.
        // hideLoading runs only after the callback has handled it.
        this.entity = data.get();
        callback.onLoadFinished(entity);
        callback.hideLoading();
    }

    @Override
    public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<T>> loader) {
        // A reset loader shows the loading state; the cached entity is kept.
        callback.showLoading();
    }

    @Override
    public boolean hasData() {
        return entity != null;
    }

    public interface Callback<T> {
        void showLoading();

        void hideLoading();

        void onLoadFinished(T entity);

        void showNetworkError();

        void restartLoader(int loaderId);

        Loader<AbstractLoader.ResponseHolder<T>> createLoader();
    }

    /**
     * Does nothing until a load has finished, or after reset or onRestartContext has cleared the
     * cache.
     */
    public void sendLastData() {
        if (entity != null) {
            callback.onLoadFinished(entity);
        }
    }

    public void reset() {
        entity = null;
    }
}
