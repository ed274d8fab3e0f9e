package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.Kocka;

/**
 * Loader manager of the app's activities and fragments: passes every call on to the support
 * loader manager and logs loader creation and removal with the owner's context.
 */
public class SupportLoaderManagerWrapper extends LoaderManager {

    private final LoaderManager loaderManager;
    private final Context context;

    public SupportLoaderManagerWrapper(LoaderManager loaderManager, Context context) {
        this.loaderManager = loaderManager;
        this.context = context;
    }

    @Override
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Kocka.log("initLoader " + id + " in " + context);
        return loaderManager.initLoader(id, args, callback);
    }

    @Override
    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Kocka.log("restartLoader " + id + " in " + context);
        return loaderManager.restartLoader(id, args, callback);
    }

    @Override
    public void destroyLoader(int id) {
        Kocka.log("destroyLoader " + id + " in " + context);
        loaderManager.destroyLoader(id);
    }

    @Override
    public Loader getLoader(int id) {
        return loaderManager.getLoader(id);
    }
}
