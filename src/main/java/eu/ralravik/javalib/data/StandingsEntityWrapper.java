package eu.ralravik.javalib.data;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Collection;

/**
 * Standings seen through their feed signs: the feeds the last signs list offers, those whose sign
 * changed since applied, and the step that accepts the new signs.
 */
public interface StandingsEntityWrapper<T> {
    Collection<FeedType> availableFeeds();

    Collection<FeedType> feedsToUpdate();

    void applyNewHashes();
}
