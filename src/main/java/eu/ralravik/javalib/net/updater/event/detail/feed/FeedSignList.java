package eu.ralravik.javalib.net.updater.event.detail.feed;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Set;

/**
 * Signs of the feeds whose loaded data is current. A feed missing here must be (re)loaded.
 */
public interface FeedSignList {
    boolean contains(FeedType feedType);

    String getSign(FeedType feedType);

    Set<FeedType> getFeeds();
}
