package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Connects context holders with the contexts that load their data.
 */
public final class DataController {

    private DataController() {
    }

    /**
     * The holder goes to the first context manager that resolves it.
     */
    @SuppressWarnings("unchecked")
    public static void register(ContextHolder contextHolder) {
        ContextType.resolveContext(contextHolder).register(contextHolder);
    }

    @SuppressWarnings("unchecked")
    public static void unregister(ContextHolder contextHolder) {
        ContextType.resolveContext(contextHolder).unregister(contextHolder);
    }

    /**
     * Drops every context; their holders are told onContextDestroyed.
     */
    public static void clear() {
        ContextType.clear();
    }

    /**
     * As clear, and the event heaps start empty.
     */
    public static void clearAll() {
        ContextType.clear();
        UpdaterFactory.clearHeapSettings();
    }

    public static void notifyDataSetupChange(AppDataSetup dataSetup) {
        ContextType.notifyAppSetupChange(dataSetup);
    }
}
