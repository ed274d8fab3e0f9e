/*
 * Holds updater state in plain fields with no synchronization, and the signs flag starts false
 * until it is set.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;

import java.util.Collection;
import java.util.HashSet;

public class UpdaterStateImpl implements UpdaterState {

    private Collection<FeedType> availableFeeds;
    private Tab activeTab;
    private FeedSignList feedSignsList;
    private boolean signsUpToDate;

    /**
     * Available feeds are copied into a new HashSet, which drops duplicates and detaches this
     * state from later changes to the caller's collection; a null argument throws.
     */
    public UpdaterStateImpl(Collection<FeedType> availableFeeds, Tab activeTab, FeedSignList feedSignsList) {
        this.availableFeeds = new HashSet<>(availableFeeds);
        this.activeTab = activeTab;
        this.feedSignsList = feedSignsList;
    }

    @Override
    public Collection<FeedType> getAvailableFeeds() {
        // Returns the internal collection itself, so callers that modify it change this state.
        return availableFeeds;
    }

    @Override
    public Tab getActiveTab() {
        return activeTab;
    }

    @Override
    public FeedSignList getFeedSignsList() {
        return feedSignsList;
    }

    @Override
    public void setAvailableFeeds(Collection<FeedType> availableFeeds) {
        this.availableFeeds = availableFeeds;
    }

    @Override
    public void setActiveTab(Tab activeTab) {
        this.activeTab = activeTab;
    }

    @Override
    public void setFeedSignsList(FeedSignList feedSignsList) {
        this.feedSignsList = feedSignsList;
    }

    @Override
    public void setSignsUpToDate(boolean signsUpToDate) {
        this.signsUpToDate = signsUpToDate;
    }

    @Override
    public boolean isSignsUpToDate() {
        return signsUpToDate;
    }
}
