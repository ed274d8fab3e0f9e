/*
 * On start, a paused updater is moved to resumed and a network error is reported through the
 * callbacks; an updater that isn't paused is left alone and nothing is reported.
 */
package eu.ralravik.javalib.net.updater.event.detail.node;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;

public class OnStartInNetworkError<T> implements UpdaterNode.OnStartUpdater<T> {
    private final Updater updater;

    public OnStartInNetworkError(final Updater updater) {
        this.updater = updater;
    }

    @Override
    public void onStartUpdater(Callbacks<T> callbacks, UpdaterState currentState) {
        if (updater.isPaused()) {
            updater.moveToResumed();
            callbacks.onNetworkError();
        }
    }
}
