package eu.ralravik.javalib.net.updater;

import java.util.Collection;

/**
 * Updater over a set of feeds that can be changed and refreshed in part.
 */
public interface MultiUpdater<T> extends Updater<T> {
    void rebuild(Collection<FeedType> feedTypes);

    void refresh(Collection<FeedType> feedTypes);
}
