/*
 * Turns a feed type of one standing into its request, taking the tournament and stage ids from the
 * standing entity. The signs feed goes to the subclass; every other type is built as a table
 * request.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

/**
 * Requests of one standing's feeds. The signs request is left to the subclass, which decides its
 * priority.
 */
abstract class StandingsRequestFactory {

    protected final StandingEntity standingEntity;

    StandingsRequestFactory(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    abstract Request buildSignRequest();

    Request request(FeedType feed) {
        // Any feed other than the signs feed is cast to StandingFeeds, so it must be one.
        if (feed == StandingFeeds.TABLES_SIGNS) {
            return buildSignRequest();
        }
        return StandingsRequestBuilder.makeStandingsTable(
                standingEntity.getTournamentId(),
                standingEntity.getTournamentStageId(),
                (StandingFeeds) feed);
    }
}
