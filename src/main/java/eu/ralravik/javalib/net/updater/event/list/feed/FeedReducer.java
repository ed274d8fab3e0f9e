package eu.ralravik.javalib.net.updater.event.list.feed;

import java.util.Set;

/**
 * Turns the feeds a list needs into the feeds to download.
 */
public interface FeedReducer {
    Set<Feed> reduce(Set<? extends Feed> feeds);
}
