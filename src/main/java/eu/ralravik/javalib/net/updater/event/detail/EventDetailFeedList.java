package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Collection;

/**
 * Feeds the event offers, read from its common feed.
 */
public interface EventDetailFeedList {
    Collection<FeedType> getAvailableFeeds();
}
