/*
 * Bridges an outer lifecycle to an updater and re-dispatches events to its own inner lifecycle for
 * downstream listeners. Start events go to the OnStartUpdater strategy together with a callbacks
 * object. That object's load-finished and network-error calls become ON_START and ON_NETWORK_ERROR
 * on the inner lifecycle. Pause and stop mark the signs stale and are forwarded only when the
 * updater accepts the transition.
 */
package eu.ralravik.javalib.net.updater.event.detail.node;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.lifecycle.Lifecycle;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleImpl;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleListener;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleNode;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;

public class UpdaterNode<T> implements LifecycleListener, LifecycleNode {

    private final Updater<T> updater;
    private final OnLoadFinished<T> onLoadFinished;
    private final OnStartUpdater<T> onStartUpdater;
    /**
     * Set on every incoming event and read by the callbacks, so they act on the state passed with
     * the most recent event.
     */
    private UpdaterState currentState;
    private final LifecycleImpl lifecycle = new LifecycleImpl();
    private final Callbacks<T> callbacks = new Callbacks<T>() {
        @Override
        public void onRestart() {

        }

        @Override
        public void onLoadFinished(T data) {
            onLoadFinished.onLoadFinished(data, currentState);
            lifecycle.runStateChanged(LifecycleAction.ON_START, currentState);
        }

        @Override
        public void onNetworkError() {
            lifecycle.runStateChanged(LifecycleAction.ON_NETWORK_ERROR, currentState);
        }

        @Override
        public void onRefresh() {

        }


    };

    public UpdaterNode(Updater<T> updater, OnLoadFinished<T> onLoadFinished, OnStartUpdater<T> onStartUpdater) {
        this.updater = updater;
        this.onLoadFinished = onLoadFinished;
        this.onStartUpdater = onStartUpdater;
    }

    @Override
    public void bindToLifecycle(Lifecycle lifecycle, ActionFilter filter) {
        lifecycle.addListener(this, filter);
    }

    @Override
    public void onStateChanged(LifecycleAction event, UpdaterState updaterState) {
        currentState = updaterState;
        switch (event) {
            case ON_START:
                onStartUpdater.onStartUpdater(callbacks, updaterState);
                break;

            case ON_PAUSE:
                // Signs are marked stale even when the updater refuses the pause, so a later start
                // sees them as out of date.
                updaterState.setSignsUpToDate(false);
                if (updater.moveToPaused()) {
                    lifecycle.runStateChanged(LifecycleAction.ON_PAUSE, updaterState);
                }
                break;

            case ON_STOP:
                updaterState.setSignsUpToDate(false);
                if (updater.moveToStopped()) {
                    lifecycle.runStateChanged(LifecycleAction.ON_STOP, updaterState);
                }
                break;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public interface OnLoadFinished<T> {
        void onLoadFinished(T data, UpdaterState updaterState);
    }

    public interface OnStartUpdater<T> {
        void onStartUpdater(Callbacks<T> callbacks, UpdaterState updaterState);
    }
}
