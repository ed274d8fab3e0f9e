package eu.ralravik.javalib.data.context;

import java.util.Set;

/**
 * Makes contexts for holders and keeps the live ones.
 */
public interface ContextFactory<T> {

    Context<T> makeContext(T contextHolder, AppDataSetup dataSetup);

    /**
     * The live context that resolves the holder, or null.
     */
    Context<T> getContext(T contextHolder);

    void clear();

    void getContexts(Set<Context<T>> contexts);
}
