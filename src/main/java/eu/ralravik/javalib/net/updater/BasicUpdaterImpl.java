/*
 * Drives an updater through the NEW, STARTED, PAUSED and STOPPED states. After each accepted
 * change it calls the matching hook of its implementation, then passes the change on to its
 * children. Each moveTo method returns false and does nothing when the current state does not
 * allow the move. Failed requests are kept in a set: a failure sets the network error flag and is
 * passed up to the parent, and the flag clears only once the set is empty again.
 */
package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Lifecycle NEW, STARTED, PAUSED, STOPPED run on an UpdaterImplementation. Pause, resume, stop and
 * refresh are passed on to the children; a failed request of a child puts its parent into network
 * error too.
 */
class BasicUpdaterImpl<T> implements BasicUpdater<T> {

    private final UpdaterImplementation<T> implementation;
    /**
     * Copy-on-write, so a listener can add or remove listeners while the run methods iterate over
     * the set; the set also drops duplicate registrations.
     */
    private final CopyOnWriteArraySet<Callbacks<T>> callbacks = new CopyOnWriteArraySet<>();
    private final List<BasicUpdater> children = new ArrayList<>();
    /**
     * Requests that failed and have not yet reported success; a non-empty set is what
     * hasFailedFeeds reports and what keeps notifyNetworkOk from clearing the error flag.
     */
    private final Set<Request> failedRequests = new HashSet<>();
    private BasicUpdater parentUpdater;
    private State state = State.NEW;
    private boolean isInNetworkError;

    BasicUpdaterImpl(UpdaterImplementation<T> implementation) {
        this.implementation = implementation;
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

    /**
     * Only a started updater refreshes, itself first and then its children.
     */
    @Override
    public void refresh() {
        if (isStarted()) {
            implementation.refreshImpl();
            // Iterating a copy means children added or removed during the loop do not disturb it.
            for (BasicUpdater child : new ArrayList<>(children)) {
                child.refresh();
            }
        }
    }

    @Override
    public boolean moveToStarted() {
        // Only a NEW updater can start, and no move leads back to NEW, so a stopped updater cannot
        // be started again.
        if (!isNew()) {
            return false;
        }
        // The state changes before startImpl, so an implementation that delivers data during
        // startImpl already passes the isStarted check in runOnFinishedCallbacks.
        state = State.STARTED;
        implementation.startImpl();
        for (BasicUpdater child : new ArrayList<>(children)) {
            // Children follow through applyStateToChild rather than moveToStarted, so a new child
            // is started and a paused child is resumed.
            applyStateToChild(child);
        }
        return true;
    }

    @Override
    public boolean moveToPaused() {
        if (!isStarted()) {
            return false;
        }
        state = State.PAUSED;
        implementation.pauseImpl();
        for (BasicUpdater child : new ArrayList<>(children)) {
            // A child that is not started ignores this, because its moveToPaused returns false.
            child.moveToPaused();
        }
        return true;
    }

    /**
     * An updater left in network error retries through resumeInNetworkError instead of resumeImpl.
     */
    @Override
    public boolean moveToResumed() {
        if (!isPaused()) {
            return false;
        }
        state = State.STARTED;
        if (isInNetworkError) {
            implementation.resumeInNetworkError();
        } else {
            implementation.resumeImpl();
        }
        for (BasicUpdater child : new ArrayList<>(children)) {
            applyStateToChild(child);
        }
        return true;
    }

    @Override
    public boolean moveToStopped() {
        // Stopping is allowed from every other state, NEW included, and it is final.
        if (isStopped()) {
            return false;
        }
        state = State.STOPPED;
        implementation.stopImpl();
        for (BasicUpdater child : new ArrayList<>(children)) {
            child.moveToStopped();
        }
        return true;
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

    /**
     * A listener added to a started updater that already holds data gets that data at once.
     */
    @Override
    public void addCallbacks(Callbacks<T> callbacks) {
        // The set ignores a listener that is already present, but the immediate delivery below
        // still happens for it again.
        this.callbacks.add(callbacks);
        if (isStarted()) {
            final T data = implementation.getData();
            if (data != null) {
                callbacks.onLoadFinished(data);
            }
        }
    }

    @Override
    public void removeCallbacks(Callbacks<T> callbacks) {
        this.callbacks.remove(callbacks);
    }

    @Override
    public void setListener(Callbacks<T> callbacks) {
        // Replaces every listener with the given one; if data is present, it is delivered at once
        // as in addCallbacks.
        this.callbacks.clear();
        addCallbacks(callbacks);
    }

    @Override
    public boolean isUpToDate() {
        // A paused, new or stopped updater is never up to date, even when it holds data.
        return isStarted() && !isInNetworkError && implementation.getData() != null;
    }

    @Override
    public void addChild(BasicUpdater updater) {
        // The child keeps its own state until this updater next starts, resumes or calls
        // applyStateToChild on it.
        children.add(updater);
        updater.setParentUpdater(this);
    }

    @Override
    public void removeChild(BasicUpdater updater) {
        children.remove(updater);
        // The parent link is cleared only if it still points here, so a child already moved to
        // another parent keeps that link.
        if (updater.getParentUpdater() == this) {
            updater.setParentUpdater(null);
        }
    }

    /**
     * Brings the child to this updater's state.
     */
    @Override
    public void applyStateToChild(Updater updater) {
        // STARTED starts a new child, and when that is refused it resumes a paused one, leaving a
        // started or stopped child as it is. PAUSED starts a new child and then pauses it, or
        // pauses a started one. STOPPED stops the child. A NEW parent leaves the child untouched.
        switch (state) {
            case STARTED:
                if (!updater.moveToStarted()) {
                    updater.moveToResumed();
                }
                break;
            case PAUSED:
                updater.moveToStarted();
                updater.moveToPaused();
                break;
            case STOPPED:
                updater.moveToStopped();
                break;
            default:
                break;
        }
    }

    /**
     * Data are delivered only while started; returns whether they were.
     */
    @Override
    public boolean runOnFinishedCallbacks(T data) {
        if (!isStarted()) {
            return false;
        }
        for (Callbacks<T> callback : callbacks) {
            callback.onLoadFinished(data);
        }
        return true;
    }

    @Override
    public boolean runOnRestartCallbacks() {
        // Restart and network error listeners also run while the updater is new or paused; only a
        // stopped updater stays silent.
        if (isStopped()) {
            return false;
        }
        for (Callbacks<T> callback : callbacks) {
            callback.onRestart();
        }
        return true;
    }

    @Override
    public boolean runOnNetworkErrorCallbacks() {
        if (isStopped()) {
            return false;
        }
        for (Callbacks<T> callback : callbacks) {
            callback.onNetworkError();
        }
        return true;
    }

    @Override
    public boolean runOnRefreshCallbacks() {
        if (!isStarted()) {
            return false;
        }
        for (Callbacks<T> callback : callbacks) {
            callback.onRefresh();
        }
        return true;
    }

    /**
     * The parent hears of the failure before this updater's listeners do. Every failure is
     * reported, also that of a retried request which fails again.
     */
    @Override
    public void notifyNetworkError(Request request) {
        // A set, so a request that fails repeatedly counts once, and one notifyNetworkOk for it
        // removes it.
        failedRequests.add(request);
        if (parentUpdater != null) {
            parentUpdater.notifyNetworkError(request);
        }
        isInNetworkError = true;
        // A stopped updater's listeners hear nothing, but the request still stays recorded as
        // failed.
        runOnNetworkErrorCallbacks();
    }

    /**
     * The error ends when no failed request is left.
     */
    @Override
    public void notifyNetworkOk(Request request) {
        // Removing a request that never failed changes nothing, and the parent is told of the
        // success even while other requests keep this updater in error.
        failedRequests.remove(request);
        if (failedRequests.isEmpty()) {
            isInNetworkError = false;
        }
        if (parentUpdater != null) {
            parentUpdater.notifyNetworkOk(request);
        }
    }

    @Override
    public void forceSetIsInNetworkError(boolean value) {
        // Clearing the flag also empties the failed set, so hasFailedFeeds turns false with it;
        // setting it true leaves the set as it is.
        isInNetworkError = value;
        if (!value) {
            failedRequests.clear();
        }
    }

    @Override
    public BasicUpdater getParentUpdater() {
        return parentUpdater;
    }

    @Override
    public void setParentUpdater(BasicUpdater updater) {
        parentUpdater = updater;
    }

    @Override
    public UpdaterImplementation<T> updaterImplementation() {
        return implementation;
    }

    @Override
    public boolean hasFailedFeeds() {
        return !failedRequests.isEmpty();
    }
}
