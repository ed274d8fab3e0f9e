/*
 * Adapts an Updatable to the Updater contract with its own state: NEW to STARTED, STARTED and
 * PAUSED back and forth, and any state other than STOPPED to STOPPED. A single held callback
 * receives events through an internal relay, which also tracks the network-error flag.
 */
package eu.ralravik.javalib.net.updater;

public class UpdaterWrapper<T> implements Updater<T> {
    private final Updatable<T> updatable;

    /**
     * Holds only one callback; each addCallbacks call replaces the previous one.
     */
    private Callbacks<T> wrappedCallbacks;

    private State state = State.NEW;

    /**
     * Set by a network-error event and cleared by the next finished load.
     */
    private boolean isInNetworkError = false;



    private Callbacks<T> callbacks = new Callbacks<T>() {
        @Override
        public void onLoadFinished(T data) {
            isInNetworkError = false;
            if (wrappedCallbacks != null) {
                wrappedCallbacks.onLoadFinished(data);
            }
        }

        @Override
        public void onRestart() {
            if (wrappedCallbacks != null) {
                wrappedCallbacks.onRestart();
            }
        }

        @Override
        public void onNetworkError() {
            isInNetworkError = true;
            if (wrappedCallbacks != null) {
                wrappedCallbacks.onNetworkError();
            }
        }

        @Override
        public void onRefresh() {
            if (wrappedCallbacks != null) {
                wrappedCallbacks.onRefresh();
            }
        }
    };

    public UpdaterWrapper(Updatable<T> updatable) {
        this.updatable = updatable;
    }

    @Override
    public void start() {
        moveToStarted();
    }

    @Override
    public void pause() {
        moveToPaused();
    }

    @Override
    public void resume() {
        moveToResumed();
    }

    @Override
    public void stop() {
        moveToStopped();
    }

    @Override
    public void refresh() {
        // Goes through moveToStarted, so it acts only in the NEW state.
        moveToStarted();
    }

    @Override
    public boolean moveToStarted() {
        final boolean moved = isNew();
        if (moved) {
            updatable.start();
            state = State.STARTED;
        }
        return moved;
    }

    @Override
    public boolean moveToPaused() {
        final boolean moved = isStarted();
        if (moved) {
            updatable.pause();
            state = State.PAUSED;
        }
        return moved;
    }

    @Override
    public boolean moveToResumed() {
        final boolean moved = isPaused();
        if (moved) {
            // Resuming calls updatable.start again.
            updatable.start();
            state = State.STARTED;
        }
        return moved;
    }

    @Override
    public boolean moveToStopped() {
        // Allowed from NEW, STARTED or PAUSED. Nothing leaves STOPPED.
        final boolean moved = !isStopped();
        if (moved) {
            updatable.stop();
            state = State.STOPPED;
        }
        return moved;
    }

    @Override
    public boolean isStarted() {
        return state == State.STARTED;
    }

    @Override
    public boolean isPaused() {
        return state == State.PAUSED;
    }

    @Override
    public boolean isStopped() {
        return state == State.STOPPED;
    }

    @Override
    public boolean isInNetworkError() {
        return isInNetworkError;
    }

    @Override
    public boolean isNew() {
        return state == State.NEW;
    }

    @Override
    public void addCallbacks(Callbacks<T> callbacks) {
        wrappedCallbacks = callbacks;
        // Installs the relay rather than the argument, so the error flag is kept up to date.
        updatable.setOnChangeListener(this.callbacks);
    }

    @Override
    public void removeCallbacks(Callbacks<T> callbacks) {
        // Clears the held callback and the listener, whichever callback is passed.
        wrappedCallbacks = null;
        updatable.setOnChangeListener(null);
    }

    @Override
    public void setListener(Callbacks<T> callbacks) {
        // Bypasses the relay, so the error flag and the held callback are not updated.
        updatable.setOnChangeListener(callbacks);
    }

    @Override
    public boolean isUpToDate() {
        // False unless in the STARTED state.
        return isStarted() && updatable.isUpToDate();
    }
}
