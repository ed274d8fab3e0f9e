/*
 * Builds a context manager for entry point feature holders. Its factory makes a new
 * EntryPointFeatureContext for each holder it is asked about.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;

/**
 * Contexts of the entry point features, one per feature class.
 */
class FeatureContextManagerFactory implements ContextManagerFactory {

    @Override
    public ContextManager makeContextManager() {
        // The manager handles holders of the EntryPointFeatureContext.ContextHolder class. Each
        // context is built from the holder alone; the app data setup passed in is not used.
        return new ContextManagerImpl<>(EntryPointFeatureContext.ContextHolder.class,
                new AbstractContextFactory<EntryPointFeatureContext.ContextHolder>() {
                    @Override
                    public Context<EntryPointFeatureContext.ContextHolder> makeNewContextImpl(
                            EntryPointFeatureContext.ContextHolder contextHolder, AppDataSetup dataSetup) {
                        return new EntryPointFeatureContext(contextHolder);
                    }
                });
    }
}
