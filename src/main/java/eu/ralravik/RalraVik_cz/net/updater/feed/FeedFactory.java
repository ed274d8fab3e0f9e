/*
 * Static helpers that wrap the constructors of the two feeds taking a single id; the private
 * constructor keeps the class from being instantiated.
 */
package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.TournamentPageFeed;

/**
 * Makes the event list feeds that need no sport settings.
 */
public final class FeedFactory {
    private FeedFactory() {
    }

    public static MyTeamsFeed makeMyTeamsFeed(String participantId) {
        return new MyTeamsFeed(participantId);
    }

    public static TournamentPageFeed makeTournamentPageFeed(String ident) {
        return new TournamentPageFeed(ident);
    }
}
