package eu.ralravik.javalib.data.context;

/**
 * Source of one kind of data, shared by the holders it resolves.
 */
public interface Context<H> {

    void start();

    void stop();

    boolean resolveHolder(H holder);

    void register(H holder);

    void unregister(H holder);

    /**
     * Drops every holder; each is told onContextDestroyed.
     */
    void clear();

    void notifyAppSetupChange(AppDataSetup dataSetup);
}
