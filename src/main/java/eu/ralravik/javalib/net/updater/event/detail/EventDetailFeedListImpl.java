/*
 * Immutable set of the feeds an event offers. The constructor copies the given collection into a
 * hash set, dropping duplicates, and wraps it as unmodifiable, so later changes to the argument do
 * not show.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class EventDetailFeedListImpl implements EventDetailFeedList {

    private final Collection<FeedType> availableFeeds;

    public EventDetailFeedListImpl(Collection<FeedType> availableFeeds) {
        this.availableFeeds = Collections.unmodifiableSet(new HashSet<>(availableFeeds));
    }

    @Override
    public Collection<FeedType> getAvailableFeeds() {
        return availableFeeds;
    }
}
