/*
 * Assembles an UpdaterContext from parts. Only an updater and a holder resolver are required;
 * build fills every other part with a default. The default callbacks are built on the same holder
 * collection the context registers into, so their broadcasts reach registered holders.
 */
package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.HolderCollection;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.net.updater.Updater;

public class UpdaterContextBuilder<H extends ContextHolder, E> {

    private Updater<E> updater;
    private HolderCollection<H> holderCollection;
    private HolderResolver<H> holderResolver;
    private UpdaterCallbacks<H, E> updaterCallbacks;
    private LifecycleListener lifecycleListener;
    private AppDataSetupChangeListener appDataSetupChangeListener;

    public UpdaterContextBuilder<H, E> setUpdater(Updater<E> updater) {
        this.updater = updater;
        return this;
    }

    public UpdaterContextBuilder<H, E> setHolderCollection(HolderCollection<H> holderCollection) {
        this.holderCollection = holderCollection;
        return this;
    }

    public UpdaterContextBuilder<H, E> setHolderResolver(HolderResolver<H> holderResolver) {
        this.holderResolver = holderResolver;
        return this;
    }

    public UpdaterContextBuilder<H, E> setUpdaterCallbacks(UpdaterCallbacks<H, E> updaterCallbacks) {
        this.updaterCallbacks = updaterCallbacks;
        return this;
    }

    public UpdaterContextBuilder<H, E> setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public UpdaterContextBuilder<H, E> setAppDataSetupChangeListener(AppDataSetupChangeListener appDataSetupChangeListener) {
        this.appDataSetupChangeListener = appDataSetupChangeListener;
        return this;
    }

    public UpdaterContext<H, E> build() {
        boolean hasUpdater = updater != null;
        boolean hasHolderResolver = holderResolver != null;
        // Fails fast with a message showing which of the two required parts are set.
        if (updater == null || holderResolver == null) {
            throw new IllegalArgumentException("Builder hasn`t set expected argumentshasUpdater("+hasUpdater+")," +
                    "hasHolderResolver("+hasHolderResolver+")");
        }
        if (lifecycleListener == null) {
            lifecycleListener = new EmptyLifecycleListener();
        }
        if (appDataSetupChangeListener == null) {
            appDataSetupChangeListener = new EmptyAppDataSetupChangeListener();
        }
        // The collection default must come before the callbacks default because
        // UpdaterCallbacksImpl is constructed over it. Reversing the order would hand it a null
        // collection when none was set.
        if (holderCollection == null) {
            holderCollection = new HolderCollectionImpl<>();
        }
        // Callbacks that were supplied are used as given; the builder does not link them to the
        // collection.
        if (updaterCallbacks == null) {
            updaterCallbacks = new UpdaterCallbacksImpl<>(holderCollection);
        }
        // The defaults are stored in the builder's fields, so a second build on the same builder
        // reuses the same collection, callbacks and listeners. The contexts it produces then share
        // holders.
        return new UpdaterContext<>(updater, holderCollection, holderResolver, updaterCallbacks,
                lifecycleListener, appDataSetupChangeListener);
    }

}
