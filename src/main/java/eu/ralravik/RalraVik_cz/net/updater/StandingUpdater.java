/*
 * Wraps one StandingEntity in the library StandingsUpdater and turns its events into this
 * updater's own callbacks and network status. The constructor wires the parts together: a request
 * factory that rotates the priority of sign requests, a StandingsUpdaterFactoryImpl that creates
 * one child updater per feed, and a parser given the same entity. Start, pause, resume and stop
 * are all passed on to the inner updater. The sign counter is reset on start and resume, so the
 * rotation starts again from repeat-on-fail. getData hands out the entity only while this updater
 * is started and the inner updater reports it is up to date.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.StandingsEntityWrapperImpl;
import eu.ralravik.RalraVik_cz.parser.standings.StandingsParser;
import eu.ralravik.javalib.data.StandingsEntityFactory;
import eu.ralravik.javalib.data.StandingsEntityWrapper;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.NetworkErrorCallbacks;
import eu.ralravik.javalib.net.updater.UpdaterCollection;
import eu.ralravik.javalib.net.updater.standings.StandingsUpdater;

public class StandingUpdater extends AbstractUpdater<StandingEntity> {
    /**
     * A sign request gets repeat-on-fail priority when the counter is 0. The counter resets once
     * it goes above this value, so calls 1, 6, 11 and so on are repeat-on-fail, which is one
     * request in every five.
     */
    private static final int SIGNS_FEED_AS_REPEAT_ON_FAIL_PERIOD = 4;


    /**
     * Reads the standingsEntity field each time make() runs, so it wraps whatever the field holds
     * at that moment.
     */
    private final StandingsEntityFactory standingsEntityFactory = new StandingsEntityFactory() {
        @Override
        public StandingsEntityWrapper make() {
            return new StandingsEntityWrapperImpl(standingsEntity);
        }
    };

    /**
     * Position in the five-request priority cycle. buildSignRequest reads and advances it, and
     * start and resume set it back to 0.
     */
    private int signsRequestCounter = 0;

    /**
     * Sends network status from the child updaters back to this updater's own notify methods.
     * Listeners on this updater therefore see errors from any feed.
     */
    private final NetworkErrorCallbacks networkErrorCallbacks = new NetworkErrorCallbacks() {
        @Override
        public void notifyNetworkError(Request request) {
            StandingUpdater.this.notifyNetworkError(request);
        }

        @Override
        public void notifyNetworkOk(Request request) {
            StandingUpdater.this.notifyNetworkOk(request);
        }
    };
    private StandingEntity standingsEntity;
    /**
     * The library updater that coordinates the feeds. Every lifecycle call here is delegated to
     * it.
     */
    private final UpdaterCollection standingsUpdater;


    public StandingUpdater(final StandingEntity standings) {
        standingsEntity = standings;
        // Relays events from the inner updater to the callbacks registered on this updater.
        // onLoadFinished reports the entity passed to the constructor, not the wrapper it
        // receives.
        final Callbacks<StandingsEntityWrapper> callbacks = new Callbacks<StandingsEntityWrapper>() {

            @Override
            public void onLoadFinished(StandingsEntityWrapper data) {
                runOnFinishedCallbacks(standings);
            }

            @Override
            public void onRestart() {
                runOnRestartCallbacks();
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onRefresh() {
                StandingUpdater.this.runOnRefreshCallbacks();
            }
        };

        final StandingsRequestFactory standingsRequestFactory = new StandingsRequestFactory(standings){

            @Override
            Request buildSignRequest() {
                // Trace: counter values 0, 1, 2, 3 and 4 produce one repeat-on-fail request and
                // then four normal ones, leaving the counter at 5. The next call sees 5 > 4,
                // resets to 0 and sends repeat-on-fail again.
                if(signsRequestCounter > SIGNS_FEED_AS_REPEAT_ON_FAIL_PERIOD){
                    signsRequestCounter = 0;
                }
                String priorityLevel = signsRequestCounter == 0
                        ? "PRIORITY_LEVEL_REPEAT_ON_FAIL"
                        : "PRIORITY_LEVEL_NORMAL";

                signsRequestCounter ++;

                return StandingsRequestBuilder.makeStandingsSigns(
                        standingEntity.getTournamentId(),
                        standingEntity.getTournamentStageId(),
                        priorityLevel);
            }
        };
        // Both the request factory and the forwarding network callbacks go into the child updater
        // factory. That factory, the parser over the same entity, the wrapper factory and the
        // relaying callbacks then go into the inner updater.
        final StandingsUpdaterFactoryImpl updaterFactory = new StandingsUpdaterFactoryImpl(standingsRequestFactory, networkErrorCallbacks);
        standingsUpdater = new StandingsUpdater(updaterFactory, new StandingsParser(standings), standingsEntityFactory,  callbacks);
    }

    @Override
    protected void onFeedReady(Response feed) {
        
    }

    @Override
    protected StandingEntity getData() {
        // Returns null before start, after stop, and whenever the inner updater is not up to date.
        return isStarted() && standingsUpdater.isUpToDate() ? standingsEntity : null;
    }

    @Override
    protected void stopImpl() {
        standingsUpdater.stop();
        // Drops the entity reference after the inner updater has been stopped.
        standingsEntity = null;
    }

    @Override
    protected void resumeImpl() {
        // must be reset because of repeat request
        signsRequestCounter = 0;
        // Because of the reset, the first sign request after resuming carries repeat-on-fail
        // priority.
        standingsUpdater.resume();

    }

    @Override
    protected void pauseImpl() {
        standingsUpdater.pause();
    }

    @Override
    protected void startImpl() {
        // must be reset because of repeat request
        signsRequestCounter = 0;
        // As in resume, the first sign request after starting carries repeat-on-fail priority.
        standingsUpdater.start();
    }
}
