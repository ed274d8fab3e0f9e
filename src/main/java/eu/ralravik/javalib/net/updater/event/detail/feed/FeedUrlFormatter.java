/*
 * Builds the URL for a detail feed from an event id and an optional secondary id.
 */
package eu.ralravik.javalib.net.updater.event.detail.feed;

public interface FeedUrlFormatter {
    String getUrlFor(DetailFeed feed, String eventId, String secondaryId);
}
