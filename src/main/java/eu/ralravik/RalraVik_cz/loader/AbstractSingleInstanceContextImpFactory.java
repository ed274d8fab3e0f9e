package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextHolder;

import java.util.Set;

/**
 * Factory for low memory devices: it keeps one context only. Making a new one clears and stops
 * the previous one, whose holders are told onContextDestroyed.
 * @param <T> type of context holder
 */
public abstract class AbstractSingleInstanceContextImpFactory<T extends ContextHolder> implements ContextFactory<T> {

    private Context<T> context;

    @Override
    public final Context<T> makeContext(T contextHolder, AppDataSetup dataSetup) {
        clear();
        context = makeNewContextImpl(contextHolder, dataSetup);
        return context;
    }

    @Override
    public final Context<T> getContext(T contextHolder) {
        return context != null && context.resolveHolder(contextHolder) ? context : null;
    }

    public abstract Context<T> makeNewContextImpl(T contextHolder, AppDataSetup dataSetup);

    @Override
    public final void clear() {
        if (context != null) {
            Context<T> old = context;
            context = null;
            old.stop();
            old.clear();
        }
    }

    @Override
    public void getContexts(Set<Context<T>> contexts) {
        if (context != null) {
            contexts.add(context);
        }
    }
}
