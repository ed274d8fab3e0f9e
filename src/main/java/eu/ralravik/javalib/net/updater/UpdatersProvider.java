package eu.ralravik.javalib.net.updater;

import java.util.Collection;

/**
 * Hands the chain updater its updaters bulk by bulk; null when all are up to date.
 */
public interface UpdatersProvider {
    Collection<Updatable> nextBulk();

    void stop();

    void pause();
}
