/*
 * Creates the child updaters for standings feeds. Every child shares one request factory and one
 * set of network callbacks. A signs-feed child is wrapped in a periodic updater, and every other
 * feed gets a plain child that requests only on start, refresh or, for signs, resume. The
 * collection version builds a MultiUpdaterImpl from the feeds, this factory and a standings feed
 * type resolver.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.Looper;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dependency.DelayedHandlerWrapper;
import eu.ralravik.RalraVik_cz.utils.time.SystemClockTimeProvider;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.BasicUpdater;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.MultiUpdaterImpl;
import eu.ralravik.javalib.net.updater.NetworkErrorCallbacks;
import eu.ralravik.javalib.net.updater.PeriodicUpdaterImpl;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.net.updater.standings.StandingsFeedTypeResolver;
import eu.ralravik.javalib.utils.Time.PeriodicSchedulerImpl;

import java.util.Collection;

public class StandingsUpdaterFactoryImpl implements eu.ralravik.javalib.net.updater.UpdaterFactory {

    private final StandingsRequestFactory standingsRequestFactory;
    private final NetworkErrorCallbacks networkErrorCallbacks;

    public StandingsUpdaterFactoryImpl(StandingsRequestFactory standingsRequestFactory, NetworkErrorCallbacks networkErrorCallbacks) {
        this.standingsRequestFactory = standingsRequestFactory;
        this.networkErrorCallbacks = networkErrorCallbacks;
    }



    @Override
    public BasicUpdater<Response> makeUpdater(FeedType feed) {
        final StandingsChildUpdater standingsChildUpdater = new StandingsChildUpdater(standingsRequestFactory, feed, networkErrorCallbacks);
        // Only the signs feed is re-fetched on a schedule. The scheduler runs on the main looper,
        // so its timer callbacks run on the UI thread. The interval is read from config each time
        // an updater is made.
        return feed == StandingFeeds.TABLES_SIGNS
                ? new PeriodicUpdaterImpl<>(standingsChildUpdater, new PeriodicSchedulerImpl(
                        new DelayedHandlerWrapper(Looper.getMainLooper()),
                        Config.getInt(Keys.UPDATE_INTERVAL),
                        new SystemClockTimeProvider()))
                : standingsChildUpdater;
    }

    @Override
    public MultiUpdater<Collection<Response>> makeUpdater(Collection<FeedType> feeds) {
        // Passes this factory itself along with the feed list and a standings feed type resolver.
        return new MultiUpdaterImpl(feeds, this, new StandingsFeedTypeResolver());
    }

}
