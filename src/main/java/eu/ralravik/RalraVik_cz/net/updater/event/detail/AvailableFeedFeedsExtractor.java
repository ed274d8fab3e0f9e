package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Set;

/**
 * Reads from an event the feeds its detail can download.
 */
public interface AvailableFeedFeedsExtractor {
    Set<FeedType> extract(EventEntity eventEntity);
}
