package eu.ralravik.javalib.data.context;

/**
 * Routes the holders of one kind to their contexts.
 */
public interface ContextManager<T> {

    boolean resolveHolder(Object contextHolder);

    void register(T contextHolder);

    void unregister(T contextHolder);

    void clear();

    void notifyAppSetupChange(AppDataSetup dataSetup);
}
