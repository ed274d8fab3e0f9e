package eu.ralravik.javalib.data.context;

import java.util.HashSet;
import java.util.Set;

/**
 * Holders of the given class get the context the factory has for them; a new one is made and
 * started when there is none.
 */
public class ContextManagerImpl<T> implements ContextManager<T> {

    private final Class<?> holderClass;
    private final ContextFactory<T> contextFactory;
    private AppDataSetup dataSetup;

    public ContextManagerImpl(Class<?> holderClass, ContextFactory<T> contextFactory) {
        this.holderClass = holderClass;
        this.contextFactory = contextFactory;
    }

    @Override
    public boolean resolveHolder(Object contextHolder) {
        return holderClass.isInstance(contextHolder);
    }

    @Override
    public void register(T contextHolder) {
        Context<T> context = contextFactory.getContext(contextHolder);
        if (context == null) {
            context = contextFactory.makeContext(contextHolder, dataSetup);
            context.start();
        }
        context.register(contextHolder);
    }

    @Override
    public void unregister(T contextHolder) {
        Context<T> context = contextFactory.getContext(contextHolder);
        if (context != null) {
            context.unregister(contextHolder);
        }
    }

    /**
     * The factory drops and stops its contexts first, then the holders are told their context is
     * gone.
     */
    @Override
    public void clear() {
        Set<Context<T>> contexts = new HashSet<>();
        contextFactory.getContexts(contexts);
        contextFactory.clear();
        for (Context<T> context : contexts) {
            context.clear();
        }
    }

    @Override
    public void notifyAppSetupChange(AppDataSetup dataSetup) {
        this.dataSetup = dataSetup;
        Set<Context<T>> contexts = new HashSet<>();
        contextFactory.getContexts(contexts);
        for (Context<T> context : contexts) {
            context.notifyAppSetupChange(dataSetup);
        }
    }
}
