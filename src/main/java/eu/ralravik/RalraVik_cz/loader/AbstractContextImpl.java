/*
 * Keeps a weakly held set of holders for one context and relays the context's state to them.
 * register adds a holder, lets the subclass react through registerImpl, and then replays the
 * current state to that holder: a network error, or the data if it is up to date. unregister
 * removes the holder and tells the subclass whether it was the last one. The runOn helpers let
 * subclasses broadcast restart, refresh, network error or data to every holder. clear unregisters
 * all holders and tells each one that the context is destroyed.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextHolder;

import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class AbstractContextImpl<T, E extends ContextHolder<T>>
        implements Context<E> {

    /**
     * Used as a set with weak keys: holders no longer referenced elsewhere drop out without
     * unregister being called.
     */
    private final Map<E, Void> contextHolders;

    {
        contextHolders = new WeakHashMap<>();
    }

    private boolean startCalled;

    @Override
    public final void register(E loader) {
        // Read before put, so first is true only when the set was empty before this holder
        // arrived.
        boolean first = contextHolders.isEmpty();
        contextHolders.put(loader, null);
        registerImpl(loader, first);

        // A network error takes priority over data; when neither applies, the holder gets nothing
        // now and waits for a later broadcast.
        if (isInNetworkError()) {
            loader.onNetworkError();
        } else if (isUpToDate(loader)) {
            loader.onLoadFinished(getData(loader));
        }
        if (first) {
            // startCalled stays true for the object's life, so the first registration logs CREATE
            // and each later one after the set emptied logs RESUME.
            CustomKeys.logContext(toString(), startCalled ? CustomKeys.Status.RESUME : CustomKeys.Status.CREATE);
            startCalled = true;
        }
    }

    @Override
    public final void stop() {
        CustomKeys.logContext(toString(), CustomKeys.Status.STOP);
        stopImpl();
    }

    @Override
    public final void unregister(E loader) {
        // Removed before the check, so last is true when this was the only remaining holder.
        contextHolders.remove(loader);
        boolean last = contextHolders.isEmpty();
        unregisterImpl(loader, last);
        if (last) {
            CustomKeys.logContext(toString(), CustomKeys.Status.PAUSE);
        }
    }

    protected abstract void stopImpl();

    protected abstract void registerImpl(E loader, boolean first);

    protected abstract void unregisterImpl(E loader, boolean last);

    protected final void runOnRestart() {
        // Iterates a copy so callbacks may register or unregister holders without breaking the
        // map's fail-fast iterator.
        for (ContextHolder ctx : new HashSet<>(contextHolders.keySet())) {
            ctx.onRestart();
        }
    }

    protected final void runOnNetworkError() {
        for (ContextHolder ctx : new HashSet<>(contextHolders.keySet())) {
            ctx.onNetworkError();
        }
    }

    protected final void runOnRefresh() {
        for (ContextHolder ctx : new HashSet<>(contextHolders.keySet())) {
            ctx.onRefresh();
        }
    }

    protected final void runOnLoadFinished() {
        runOnLoadFinished(getData());
    }

    protected final void runOnLoadFinished(T data) {
        runOnLoadFinished(data, null);
    }

    /**
     * A null filter delivers to every holder; otherwise only holders the filter accepts get the
     * data.
     */
    protected final void runOnLoadFinished(T data, Filter<E> filter) {
        for (E ctx : new HashSet<>(contextHolders.keySet())) {
            if (filter == null || filter.filter(ctx)) {
                ctx.onLoadFinished(data);
            }
        }
    }

    @Override
    public final void clear() {
        // Each holder is unregistered before onContextDestroyed, so the final one triggers
        // unregisterImpl with last true and the PAUSE log.
        for (E ctx : new HashSet<>(contextHolders.keySet())) {
            unregister(ctx);
            ctx.onContextDestroyed();
        }
    }

    /**
     * The per-holder hooks default to the context-wide answers; subclasses may override them to
     * answer per holder.
     */
    protected boolean isUpToDate(E loader) {
        return isUpToDate();
    }

    protected T getData(E loader) {
        return getData();
    }

    protected abstract T getData();

    protected abstract boolean isUpToDate();

    protected abstract boolean isInNetworkError();

    protected interface Filter<E> {
        boolean filter(E contextHolder);
    }

    @Override
    public void notifyAppSetupChange(AppDataSetup dataSetup) {
        // override in implementation if you need
    }

    @Override
    public String toString() {
        return "AbstractContextImpl{" +
                "contextHolders=" + contextHolders +
                '}';
    }
}
