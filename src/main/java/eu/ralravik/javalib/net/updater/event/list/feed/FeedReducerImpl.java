/*
 * Maps each bookmarked-event feed to the feed it downloads from and passes other feeds unchanged;
 * the hash set then keeps one of any equal results.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

import java.util.HashSet;
import java.util.Set;

/**
 * Several bookmarked events of one day share one download.
 */
public class FeedReducerImpl implements FeedReducer {
    @Override
    public Set<Feed> reduce(Set<? extends Feed> feeds) {
        Set<Feed> result = new HashSet<>();
        for (Feed feed : feeds) {
            // Two bookmarked events that share an equal download feed add equal elements here, so
            // only one download remains.
            result.add(feed instanceof MyGameFeed ? ((MyGameFeed) feed).getFeedToDownload() : feed);
        }
        return result;
    }
}
