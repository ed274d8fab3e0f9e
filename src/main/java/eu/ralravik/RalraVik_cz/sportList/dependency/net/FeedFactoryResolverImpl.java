/*
 * Holds a sport's three feed factories: league list, event list and bookmarked game download. The
 * Builder begins with a new default instance of each, a sport overrides only the ones it needs,
 * and build copies the choice into final fields that the getters return unchanged.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.net;

import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.FullFeedEventListFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.FullFeedMyGameFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeedFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.MyGameDownloadFeedFactory;

/**
 * Factories set through the Builder; unset ones use the full feeds of the day.
 */
public class FeedFactoryResolverImpl implements FeedFactoryResolver {

    private final LeagueListFeedFactory leagueListFeedFactory;
    private final EventListFeedFactory eventListFeedFactory;
    private final MyGameDownloadFeedFactory myGameDownloadFeedFactory;

    private FeedFactoryResolverImpl(Builder builder) {
        this.leagueListFeedFactory = builder.leagueListFeedFactory;
        this.eventListFeedFactory = builder.eventListFeedFactory;
        this.myGameDownloadFeedFactory = builder.myGameDownloadFeedFactory;
    }

    @Override
    public LeagueListFeedFactory getLeagueListFeedFactory() {
        return leagueListFeedFactory;
    }

    @Override
    public EventListFeedFactory getEventListFeedFactory() {
        return eventListFeedFactory;
    }

    @Override
    public MyGameDownloadFeedFactory getMyGameDownloadFeedFactory() {
        return myGameDownloadFeedFactory;
    }

    public static class Builder {
        /**
         * The defaults are created per Builder, so resolvers from different Builders never share a
         * default factory instance, while resolvers built twice from the same Builder do share
         * them.
         */
        private LeagueListFeedFactory leagueListFeedFactory = new LeagueListFeedFactoryImpl();
        private EventListFeedFactory eventListFeedFactory = new FullFeedEventListFactory();
        private MyGameDownloadFeedFactory myGameDownloadFeedFactory = new FullFeedMyGameFactory();

        /**
         * Setters return the Builder so calls chain; a later call for the same factory replaces
         * the earlier value.
         */
        public Builder setLeagueListFeedFactory(LeagueListFeedFactory leagueListFeedFactory) {
            this.leagueListFeedFactory = leagueListFeedFactory;
            return this;
        }

        public Builder setEventListFeedFactory(EventListFeedFactory eventListFeedFactory) {
            this.eventListFeedFactory = eventListFeedFactory;
            return this;
        }

        public Builder setMyGameDownloadFeedFactory(MyGameDownloadFeedFactory myGameDownloadFeedFactory) {
            this.myGameDownloadFeedFactory = myGameDownloadFeedFactory;
            return this;
        }

        /**
         * Each call makes a new resolver with the factories set so far.
         */
        public FeedFactoryResolver build() {
            return new FeedFactoryResolverImpl(this);
        }
    }
}
