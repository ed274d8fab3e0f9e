package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.FeedTypeResolver;

/**
 * Standings requests carry the feed ident, so the feed is found by it.
 */
public class StandingsFeedTypeResolver implements FeedTypeResolver {
    @Override
    public FeedType getByIdent(String ident) {
        return StandingFeeds.getByIdent(ident);
    }
}
