/*
 * Builds the set of feed types an event offers: the common feed is always included, plus the main
 * feed of every detail tab the event entity reports, with duplicates collapsing in the set.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.HashSet;
import java.util.Set;

public final class AvailableFeedFeedsExtractorImpl implements AvailableFeedFeedsExtractor {

    @Override
    public Set<FeedType> extract(EventEntity eventEntity) {
        final Set<FeedType> availableFeeds = new HashSet<>();

        availableFeeds.add(DetailFeed.COMMON);

        for (EventEntity.DetailTabs tab : eventEntity.getDetailTabs()) {
            availableFeeds.add(tab.getMainFeed());
        }

        return availableFeeds;
    }
}
