package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.FullFeed;

/**
 * The leagues come with the day's full feed of the sport.
 */
public class LeagueListFeedFactoryImpl implements LeagueListFeedFactory {
    @Override
    public Feed make(int day, Sport sport, boolean hasOdds) {
        return new FullFeed(sport.getId(), day, hasOdds);
    }
}
