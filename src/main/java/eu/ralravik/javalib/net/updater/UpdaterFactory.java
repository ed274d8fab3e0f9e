package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Response;

import java.util.Collection;

/**
 * Makes the updater of one feed or of a group of feeds.
 */
public interface UpdaterFactory {
    BasicUpdater<Response> makeUpdater(FeedType feed);

    MultiUpdater<Collection<Response>> makeUpdater(Collection<FeedType> feeds);
}
