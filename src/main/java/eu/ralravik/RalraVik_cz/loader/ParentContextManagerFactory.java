/*
 * Combines several context managers into one. makeContextManager builds one child manager per
 * factory, in the order the factories were given, and returns a manager that sends each
 * holder-specific call to the first child whose resolveHolder accepts the holder. clear and setup
 * changes go to every child.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the managers of several factories under one entry; a holder goes to the first of them
 * that resolves it.
 */
class ParentContextManagerFactory implements ContextManagerFactory {

    private final ContextManagerFactory[] factories;

    ParentContextManagerFactory(ContextManagerFactory... factories) {
        this.factories = factories;
    }

    @Override
    public ContextManager makeContextManager() {
        // Children are made once per makeContextManager call and shared by every call on the
        // returned manager, so a holder registered in a child is later unregistered from that same
        // child.
        final List<ContextManager> managers = new ArrayList<>();
        for (ContextManagerFactory factory : factories) {
            managers.add(factory.makeContextManager());
        }
        return new ContextManager<Object>() {
            private ContextManager getManager(Object contextHolder) {
                for (ContextManager manager : managers) {
                    // The first match wins: if two children accept a holder, the later one never
                    // sees it; null means no child accepts it.
                    if (manager.resolveHolder(contextHolder)) {
                        return manager;
                    }
                }
                return null;
            }

            @Override
            public boolean resolveHolder(Object contextHolder) {
                return getManager(contextHolder) != null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void register(Object contextHolder) {
                // Expects a holder that resolveHolder accepts; for any other holder getManager
                // returns null.
                getManager(contextHolder).register(contextHolder);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void unregister(Object contextHolder) {
                getManager(contextHolder).unregister(contextHolder);
            }

            @Override
            public void clear() {
                for (ContextManager manager : managers) {
                    manager.clear();
                }
            }

            @Override
            public void notifyAppSetupChange(AppDataSetup dataSetup) {
                for (ContextManager manager : managers) {
                    manager.notifyAppSetupChange(dataSetup);
                }
            }
        };
    }
}
