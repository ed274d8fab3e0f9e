package eu.ralravik.javalib.net.updater;

/**
 * A group of updaters driven together.
 */
public interface UpdaterCollection {
    void start();

    void pause();

    void resume();

    void stop();

    boolean isUpToDate();
}
