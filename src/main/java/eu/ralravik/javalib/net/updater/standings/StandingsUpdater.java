/*
 * Loads standings in two stages: a signs feed is fetched and parsed first, and the feeds it lists
 * are then fetched through a multi-updater. Both stages parse into one shared wrapper, which is
 * passed to the caller's callbacks once a stage completes. start begins the signs stage; pause,
 * resume and stop forward to both updaters.
 */
package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.data.StandingsEntityFactory;
import eu.ralravik.javalib.data.StandingsEntityWrapper;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.UpdaterCollection;
import eu.ralravik.javalib.net.updater.UpdaterFactory;

import java.util.Collection;

public class StandingsUpdater implements UpdaterCollection {

    private final UpdaterFactory updaterFactory;
    private final StandingsParserFactory standingsParserFactory;
    private Callbacks<StandingsEntityWrapper> callbacks;

    private final Updater<Response> tableSignsUpdater;
    /**
     * Created on the first non-empty signs response, since which table feeds exist is only known
     * after the signs are parsed.
     */
    private MultiUpdater<Collection<Response>> tableFeedsUpdater;

    private final StandingsEntityWrapper<Object> standingsEntityWrapper;
    private boolean isUpToDate;

    private Callbacks<Response> tableSignsUpdaterCallbacks = new Callbacks<Response>() {
        @Override
        public void onLoadFinished(final Response data) {
            standingsParserFactory.parseSigns(data, new Runnable() {
                @Override
                public void run() {
                    onTableSignsFeed(data);
                }
            });
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
            callbacks.onNetworkError();
        }

        @Override
        public void onRefresh() {

        }
    };

    private Callbacks<Collection<Response>> tableFeedsCallbacks = new Callbacks<Collection<Response>>() {
        @Override
        public void onLoadFinished(Collection<Response> data) {
            // Table responses are parsed into the shared wrapper before onTableFeeds reports it.
            standingsParserFactory.parseTabs(data, new Runnable() {
                @Override
                public void run() {
                    onTableFeeds();
                }
            });
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
            callbacks.onNetworkError();
        }

        @Override
        public void onRefresh() {

        }
    };
    private int lastAvailableFeedsCount = 0;

    public StandingsUpdater(UpdaterFactory updaterFactory, StandingsParserFactory standingsParserFactory,
                            StandingsEntityFactory standingsEntityFactory,
                            Callbacks<StandingsEntityWrapper> callbacks) {
        this.updaterFactory = updaterFactory;
        this.standingsParserFactory = standingsParserFactory;
        this.callbacks = callbacks;

        tableSignsUpdater = updaterFactory.makeUpdater(StandingFeeds.TABLES_SIGNS);
        standingsEntityWrapper = standingsEntityFactory.make();
    }

    private void onTableSignsFeed(Response response) {
        // Responses are ignored unless the signs updater is started and not in network error.
        if (tableSignsUpdater.isStarted() && !tableSignsUpdater.isInNetworkError()) {
            if (response.getFeed() != null && !response.getFeed().equals("")) {
                Collection<FeedType> availableFeeds = standingsEntityWrapper.availableFeeds();
                Collection<FeedType> feedsToUpdate = standingsEntityWrapper.feedsToUpdate();
                standingsEntityWrapper.applyNewHashes();

                // Any changed feed marks the data stale until onTableFeeds reports again.
                if (!feedsToUpdate.isEmpty()) {
                    isUpToDate = false;
                }

                // First time: build the table updater for all available feeds and start it; its
                // callbacks report once the tables are parsed.
                if (tableFeedsUpdater == null) {
                    tableFeedsUpdater = updaterFactory.makeUpdater(availableFeeds);
                    tableFeedsUpdater.addCallbacks(tableFeedsCallbacks);
                    tableFeedsUpdater.start();
                } else {
                    // Later updates rebuild for the current feed set and refresh only the changed
                    // feeds.
                    tableFeedsUpdater.rebuild(availableFeeds);
                    tableFeedsUpdater.refresh(feedsToUpdate);
                    // feed count changed or no feeds left: report the result directly
                    if (lastAvailableFeedsCount != 0 && lastAvailableFeedsCount != availableFeeds.size()
                            || availableFeeds.isEmpty()) {
                        // Because && binds before ||, this runs when the count changed from a
                        // non-zero value or no feeds remain; e.g. 3 to 2 feeds reports at once,
                        // while 3 to 3 leaves reporting to the table callbacks.
                        onTableFeeds();
                    }
                }
                lastAvailableFeedsCount = availableFeeds.size();
            } else {
                // A null or empty signs feed skips the table stage and reports the wrapper as it
                // stands.
                onTableFeeds();
            }
        }
    }

    private void onTableFeeds() {
        // Reports when no table updater exists yet, or when it is started and not in network
        // error; reporting also marks the data up to date.
        if (tableFeedsUpdater == null || tableFeedsUpdater.isStarted() && !tableFeedsUpdater.isInNetworkError()) {
            isUpToDate = true;
            callbacks.onLoadFinished(standingsEntityWrapper);
        }
    }


    @Override
    public void start() {
        tableSignsUpdater.addCallbacks(tableSignsUpdaterCallbacks);
        tableSignsUpdater.start();
    }

    @Override
    public void stop() {
        tableSignsUpdater.moveToStopped();

        if (tableFeedsUpdater != null) {
            tableFeedsUpdater.moveToStopped();
        }

        callbacks = null;
    }

    @Override
    public void pause() {
        tableSignsUpdater.moveToPaused();
        if (tableFeedsUpdater != null) {
            tableFeedsUpdater.moveToPaused();
        }
    }

    @Override
    public void resume() {
        resumeUpdater(tableSignsUpdater, tableSignsUpdaterCallbacks);
        // The table updater may still be null if no signs response has arrived; resumeUpdater
        // skips a null updater.
        resumeUpdater(tableFeedsUpdater, tableFeedsCallbacks);
    }

    @Override
    public boolean isUpToDate() {
        return isUpToDate;
    }

    private <T> void resumeUpdater(Updater<T> updater, Callbacks<T> callbacks) {
        if (updater != null) {
            if (!updater.moveToStarted()) {
                updater.moveToResumed();
            }
            if (callbacks != null) {
                updater.addCallbacks(callbacks);
            }
        }
    }
}
