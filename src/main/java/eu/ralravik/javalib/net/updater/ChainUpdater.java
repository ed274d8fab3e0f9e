/*
 * Loads groups of updatables in sequence: start asks the provider for a bulk, gives each updatable
 * its own listener and starts them all. Each listener removes its updatable from the waiting set
 * on load, and the last one to finish triggers the next bulk. A null bulk ends the chain by
 * handing the data provider's result to the listener. Restart, network error and refresh events of
 * any updatable are forwarded straight to that listener. Pause and stop go to the provider.
 */
package eu.ralravik.javalib.net.updater;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the updaters of a provider bulk after bulk: the next bulk is asked for when every updater
 * of the current one has loaded. When the provider has nothing left, the loaded data go to the
 * listener.
 */
public class ChainUpdater<T> implements Updatable<T> {

    private final UpdatersProvider updatersProvider;
    private final DataProvider<T> dataProvider;
    /**
     * Updatables of the current bulk that have not yet reported a load; it is refilled from each
     * new bulk.
     */
    private final Set<Updatable> waitingFor = new HashSet<>();
    private Collection<Updatable> currentBulk;
    private Callbacks<T> callbacks;

    public ChainUpdater(UpdatersProvider updatersProvider, DataProvider<T> dataProvider) {
        this.updatersProvider = updatersProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public void start() {
        nextBulk();
    }

    private void nextBulk() {
        final Collection<Updatable> bulk = updatersProvider.nextBulk();
        currentBulk = bulk;
        if (bulk == null) {
            final T data = dataProvider.getLoadedData();
            // A null result means the data is not complete, so nothing is reported.
            if (data != null && callbacks != null) {
                callbacks.onLoadFinished(data);
            }
            return;
        }
        waitingFor.clear();
        waitingFor.addAll(bulk);
        for (Updatable updatable : bulk) {
            // Registering a listener or starting an updatable can deliver data at once and, once
            // the waiting set empties, run nextBulk for a new bulk; the identity check then stops
            // this loop from going on with a bulk that has been replaced.
            if (currentBulk != bulk) {
                return;
            }
            updatable.setOnChangeListener(new BulkCallbacks(updatable));
        }
        for (Updatable updatable : bulk) {
            if (currentBulk != bulk) {
                return;
            }
            updatable.start();
        }
    }

    @Override
    public void pause() {
        updatersProvider.pause();
    }

    @Override
    public void stop() {
        updatersProvider.stop();
    }

    @Override
    public void setOnChangeListener(Callbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isUpToDate() {
        return dataProvider.getLoadedData() != null;
    }

    private class BulkCallbacks implements Callbacks<Object> {
        private final Updatable updatable;

        BulkCallbacks(Updatable updatable) {
            this.updatable = updatable;
        }

        @Override
        public void onLoadFinished(Object data) {
            // A later load of an updater of a finished bulk runs the chain again.
            waitingFor.remove(updatable);
            if (waitingFor.isEmpty()) {
                nextBulk();
            }
        }

        @Override
        public void onRestart() {
            if (callbacks != null) {
                callbacks.onRestart();
            }
        }

        @Override
        public void onNetworkError() {
            if (callbacks != null) {
                callbacks.onNetworkError();
            }
        }

        @Override
        public void onRefresh() {
            if (callbacks != null) {
                callbacks.onRefresh();
            }
        }
    }
}
