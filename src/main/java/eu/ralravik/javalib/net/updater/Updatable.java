package eu.ralravik.javalib.net.updater;

/**
 * Something that loads data and reports it to one listener.
 */
public interface Updatable<T> {
    void start();

    void pause();

    void stop();

    void setOnChangeListener(Callbacks<T> callbacks);

    boolean isUpToDate();
}
