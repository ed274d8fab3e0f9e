package eu.ralravik.javalib.net.updater;

/**
 * Lets an Updater be used as an Updatable. Start starts a new updater, resumes a paused one and
 * refreshes a running one.
 */
public class UpdatableWrapper<T> implements Updatable<T> {

    private final Updater<T> updater;
    private Callbacks<T> callbacks;

    public UpdatableWrapper(Updater<T> updater) {
        this.updater = updater;
    }

    @Override
    public void start() {
        if (!updater.moveToStarted() && !updater.moveToResumed()) {
            updater.refresh();
        }
    }

    @Override
    public void pause() {
        updater.moveToPaused();
    }

    @Override
    public void stop() {
        updater.moveToStopped();
    }

    @Override
    public void setOnChangeListener(Callbacks<T> callbacks) {
        if (this.callbacks != null) {
            updater.removeCallbacks(this.callbacks);
        }
        this.callbacks = callbacks;
        if (callbacks != null) {
            updater.addCallbacks(callbacks);
        }
    }

    @Override
    public boolean isUpToDate() {
        return updater.isUpToDate();
    }
}
