package eu.ralravik.javalib.data.league.page;

import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.TournamentPageFeed;

import java.util.HashSet;
import java.util.Set;

/**
 * The tabs of a league page. Results and fixtures are paged event lists; standings are loaded by the
 * standings updater.
 */
public enum Section {
    STANDINGS, RESULTS, FIXTURES;

    /**
     * Feeds of pages 0 through page of this section, named as the tournament page parser names them:
     * stage id, section and page joined by '_'.
     */
    private final FeedListGenerator feedListGenerator = new FeedListGenerator() {
        @Override
        public Set<Feed> makeFor(int sportId, String tournamentStageId, int page) {
            Set<Feed> feeds = new HashSet<>();
            for (int i = 0; i <= page; i++) {
                feeds.add(new TournamentPageFeed(tournamentStageId + "_" + Section.this + "_" + i));
            }
            return feeds;
        }
    };

    public FeedListGenerator getFeedListGenerator() {
        return feedListGenerator;
    }

    public interface FeedListGenerator {
        Set<Feed> makeFor(int sportId, String tournamentStageId, int page);
    }
}
