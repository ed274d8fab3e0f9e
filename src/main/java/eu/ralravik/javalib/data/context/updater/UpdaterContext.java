/*
 * Ties an Updater to the holders that show its data. The first registered holder resumes the
 * updater and the last unregistered one pauses it, and each step is reported to the lifecycle
 * listener. Holders get live updates through the callbacks added in start. A newly registered
 * holder is also given the last state at once when the updater is up to date.
 */
package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.HolderCollection;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.net.updater.Updater;

public class UpdaterContext<H, E> implements Context<H> {

    private final Updater<E> updater;
    private final HolderCollection<H> holderCollection;
    private final UpdaterCallbacks<H, E> updaterCallbacks;
    private final HolderResolver<H> holderResolver;
    private final LifecycleListener lifecycleListener;
    private final AppDataSetupChangeListener appDataSetupChangeListener;

    public UpdaterContext(Updater<E> updater, HolderCollection<H> holderCollection
            , HolderResolver<H> holderResolver, UpdaterCallbacks<H, E> updaterCallbacks
            , LifecycleListener lifecycleListener, AppDataSetupChangeListener appDataSetupChangeListener) {
        this.updater = updater;
        this.holderResolver = holderResolver;
        this.holderCollection = holderCollection;
        this.updaterCallbacks = updaterCallbacks;
        this.lifecycleListener = lifecycleListener;
        this.appDataSetupChangeListener = appDataSetupChangeListener;
    }

    @Override
    public void start() {
        // The callbacks are attached before the updater starts, so they are in place for any
        // result the start produces.
        updater.addCallbacks(updaterCallbacks);
        updater.start();
        lifecycleListener.notify(LifecycleAction.UPDATER_STARTED);
    }

    @Override
    public void stop() {
        // stop only stops the updater; the callbacks stay added and no lifecycle action is
        // reported.
        updater.stop();
    }

    @Override
    public boolean resolveHolder(H holder) {
        return holderResolver.resolveHolder(holder);
    }

    @Override
    public void register(H holder) {
        // Emptiness is read before adding, so the resume happens only for the holder that turns an
        // empty collection into a non-empty one. Adding a second holder does not resume again.
        boolean isEmpty = holderCollection.isEmpty();
        holderCollection.add(holder);
        if (isEmpty) {
            updater.moveToResumed();
            lifecycleListener.notify(LifecycleAction.UPDATER_RESUMED);
        }
        // The state is replayed only when the updater is up to date; otherwise the holder receives
        // state only from later broadcasts.
        if (updater.isUpToDate()) {
            updaterCallbacks.applyLastStateToHolder(holder);
        }
    }

    @Override
    public void unregister(H holder) {
        holderCollection.remove(holder);
        // The updater is paused only when this removal leaves no holders.
        if (holderCollection.isEmpty()) {
            updater.moveToPaused();
            lifecycleListener.notify(LifecycleAction.UPDATER_PAUSED);
        }
    }

    @Override
    public void clear() {
        // All holders are dropped at once and the updater is paused regardless of the previous
        // count. Unlike in unregister, the listener is told before the pause.
        holderCollection.clear();
        lifecycleListener.notify(LifecycleAction.UPDATER_CLEAR);
        updater.moveToPaused();
    }

    @Override
    public void notifyAppSetupChange(AppDataSetup newSetup) {
        appDataSetupChangeListener.onNewSetup(newSetup);
    }

    @Override
    public String toString() {
        return "UpdaterContext{" +
                "holderResolver=" + holderResolver +
                '}';
    }
}
