// Stub for android.support.v4.app.LoaderManager (support-v4).
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseIntArray;

/**
 * Stand-in for the support library's LoaderManager (android.support.v4.app.LoaderManager). The work
 * is done by the framework's android.app.LoaderManager through {@link Framework}.
 */
public abstract class LoaderManager {
    /** Stand-in for LoaderManager.LoaderCallbacks. */
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    public abstract <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    public abstract void destroyLoader(int id);

    public abstract Loader getLoader(int id);

    public static void enableDebugLogging(boolean enabled) {
        // This stub switches the framework LoaderManager's logging, whereas the support library
        // sets a flag of its own.
        android.app.LoaderManager.enableDebugLogging(enabled);
    }

    /**
     * Over an activity's framework loader manager. A fragment's manager maps its ids to ids of its
     * own, so fragments sharing the activity's manager do not meet, and drops its loaders with it.
     */
    static final class Framework extends LoaderManager {
        private static int sNextId = 0x40000000;
        private final android.app.LoaderManager mManager;
        private final SparseIntArray mIds;

        Framework(android.app.LoaderManager manager, boolean ownIds) {
            mManager = manager;
            mIds = ownIds ? new SparseIntArray() : null;
        }

        private int map(int id) {
            if (mIds == null) {
                return id;
            }
            int index = mIds.indexOfKey(id);
            if (index >= 0) {
                return mIds.valueAt(index);
            }
            // In this stub a fragment's loader ids are remapped to numbers from a counter shared
            // by all fragments, starting at 0x40000000, inside the activity's framework manager.
            // The support library instead gives each fragment a LoaderManager of its own, where
            // ids are used as given.
            int own = sNextId++;
            mIds.put(id, own);
            return own;
        }

        private static <D> android.app.LoaderManager.LoaderCallbacks<D> wrap(final int id, final LoaderCallbacks<D> callback) {
            return new android.app.LoaderManager.LoaderCallbacks<D>() {
                @Override
                public android.content.Loader<D> onCreateLoader(int ignored, Bundle args) {
                    return callback.onCreateLoader(id, args);
                }

                @Override
                public void onLoadFinished(android.content.Loader<D> loader, D data) {
                    callback.onLoadFinished((Loader<D>) loader, data);
                }

                @Override
                public void onLoaderReset(android.content.Loader<D> loader) {
                    callback.onLoaderReset((Loader<D>) loader);
                }
            };
        }

        @Override
        public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
            return (Loader<D>) mManager.initLoader(map(id), args, wrap(id, callback));
        }

        @Override
        public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
            return (Loader<D>) mManager.restartLoader(map(id), args, wrap(id, callback));
        }

        @Override
        public void destroyLoader(int id) {
            mManager.destroyLoader(map(id));
        }

        @Override
        public Loader getLoader(int id) {
            return (Loader) mManager.getLoader(map(id));
        }

        void destroyAll() {
            for (int i = 0; mIds != null && i < mIds.size(); i++) {
                mManager.destroyLoader(mIds.valueAt(i));
            }
        }
    }
}
