/*
 * Downloads the standings for one sport id and parses them in an AsyncTask into the given entity.
 * After parsing, the updater marks itself ready and notifies the finished callbacks. The URL is
 * the configured data URL followed by "tan_" and the sport id; for sport id 3 that is DATA_URL +
 * "tan_3". getData returns null until the first parse finishes.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.parser.StandingListParser;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Standings updater
 */
class StandingListUpdater extends AbstractUpdater<StandingListEntity> {

    private final StandingListEntity standingListEntity;
    /**
     * Set only on the main thread in onPostExecute and never cleared, so later downloads reparse
     * into the same entity while getData keeps returning it.
     */
    private boolean isReady;
    private final int sportId;

    /**
     *
     * @param standingListEntity standingListEntity
     * @param sportId sport id
     */
    StandingListUpdater(StandingListEntity standingListEntity, int sportId) {
        super();
        this.standingListEntity = standingListEntity;
        this.sportId = sportId;
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(new Request.Builder(Config.get(Keys.DATA_URL) + "tan_" + sportId).build());
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected StandingListEntity getData() {
        return isReady ? standingListEntity : null;
    }

    @Override
    protected void onFeedReady(Response feed) {
        // Parsing runs off the main thread and writes into the shared entity under its lock.
        // Listeners are notified only in onPostExecute.
        new ParseTask(feed.getFeed(), standingListEntity).execute();
    }

    /**
     * An inner class, so it can read the outer sportId to look up the Sport for the parser and
     * call the outer updater's finished callbacks.
     */
    private class ParseTask extends AsyncTask<Void, Void, Void> {

        private final String feed;
        private final StandingListEntity standingListEntity;

        private ParseTask(String feed, StandingListEntity standingListEntity) {
            this.feed = feed;
            this.standingListEntity = standingListEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The Sport comes from Sports.getById for the id this updater was created with.
            SimpleParser.parse(new StandingListParser(standingListEntity, Sports.getById(sportId)), feed, null);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isReady = true;

            runOnFinishedCallbacks(standingListEntity);
        }
    }

}
