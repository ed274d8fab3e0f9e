package eu.ralravik.javalib.net.updater;

/**
 * The work behind a basic updater: what to do on each state change and what data it holds.
 */
public interface UpdaterImplementation<T> {
    void startImpl();

    void pauseImpl();

    void resumeImpl();

    void stopImpl();

    void refreshImpl();

    void resumeInNetworkError();

    T getData();
}
