/*
 * Produces feed signatures by running an inner standing entity updater and, each time that updater
 * finishes, building a FeedSignList from the current event entity. Lifecycle calls on this updater
 * are forwarded to the inner updater, which is created anew on every start from the event entity's
 * standing entity. Network errors from the inner updater set this updater's error flag and fire
 * its error callbacks, and a successful load clears that flag.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignListImpl;

import java.util.HashMap;

public class StandingsUpdater extends AbstractUpdater<FeedSignList>{

    private final EventEntityProvider eventEntityProvider;

    private final FeedSignListFactory feedSignListFactory;

    /**
     * This stays null until the inner updater first finishes loading.
     */
    private FeedSignList feedSigns;

    private AbstractUpdater<StandingEntity> updater;

    public StandingsUpdater(EventEntityProvider eventEntityProvider) {
        this.eventEntityProvider = eventEntityProvider;
        feedSignListFactory = new FeedSignListFactory(this);
    }

    @Override
    protected void onFeedReady(Response response) {
    }

    @Override
    protected FeedSignList getData() {
        return feedSigns;
    }

    @Override
    protected void stopImpl() {
        // Stop can come before any start, so the inner updater may still be null here.
        if (updater != null) {
            updater.moveToStopped();
        }
    }

    @Override
    public void resumeInNetworkError() {
        super.resumeInNetworkError();
        updater.moveToResumed();
    }

    @Override
    protected void resumeImpl() {
        updater.moveToResumed();
    }

    @Override
    protected void pauseImpl() {
        updater.moveToPaused();
    }

    @Override
    protected void startImpl() {
        // The provider must already hold an event entity; each start replaces the previous inner
        // updater with a new one.
        updater = UpdaterFactory.makeAbstractStandingUpdater(eventEntityProvider.getEventEntity().createStandingEntity());
        updater.addCallbacks(new Callbacks<StandingEntity>() {
            @Override
            public void onLoadFinished(StandingEntity standingEntity) {
                // A successful load clears any earlier network error before the callbacks run.
                forceSetIsInNetworkError(false);
                feedSigns = new FeedSignListImpl(new HashMap<>());
                feedSigns = feedSignListFactory.make(eventEntityProvider.getEventEntity());
                runOnFinishedCallbacks(feedSigns);
            }

            @Override
            public void onRestart() {
                // ignored
            }

            @Override
            public void onNetworkError() {
                forceSetIsInNetworkError(true);
                runOnNetworkErrorCallbacks() ;
            }

            @Override
            public void onRefresh() {
                // ignored
            }
        });

        updater.moveToStarted();
    }
}
