package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.FeedTypeResolver;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

/**
 * Finds the detail feed a response belongs to by its request ident.
 */
public class EventDetailFeedTypeResolver implements FeedTypeResolver {
    @Override
    public FeedType getByIdent(String ident) {
        return DetailFeed.getByIdent(ident);
    }
}
