package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

/**
 * Standings requests. The signs list is DATA_URL + "ss_{tournament}_{stage}"; a table is
 * DATA_URL + "st_{tournament}_{stage}_{suffix}", the suffix being the feed's url suffix or, for
 * feeds without one, its ident in lower case. The request ident is the feed ident.
 */
class StandingsRequestBuilder {

    private StandingsRequestBuilder() {
    }

    static Request makeStandingsSigns(String tournamentId, String tournamentStageId, String priorityLevel) {
        return new Request.Builder(Config.get(Keys.DATA_URL) + "ss_" + tournamentId + "_" + tournamentStageId)
                .setIdent(StandingFeeds.TABLES_SIGNS.getIdent())
                .setPriorityLevel(priorityLevel)
                .build();
    }

    static Request makeStandingsTable(String tournamentId, String tournamentStageId, StandingFeeds feed) {
        String suffix = feed.getUrlSuffix() != null ? feed.getUrlSuffix() : feed.getIdent().toLowerCase();
        return new Request.Builder(Config.get(Keys.DATA_URL) + "st_" + tournamentId + "_" + tournamentStageId + "_" + suffix)
                .setIdent(feed.getIdent())
                .build();
    }
}
