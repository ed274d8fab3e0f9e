/*
 * Keeps at most one league-page section updater, known by a key made from the section and its page
 * or id. Each update call first goes through resume. The same key moves the existing updater on. A
 * different key stops the old updater and records the new key; the factory then makes an updater,
 * the section's callbacks are attached and start runs. pause keeps both updater and key, so asking
 * for the same section again reuses that updater; stop clears both.
 */
package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Asking for the section and page already running resumes that updater; asking for another one
 * stops it and starts a new updater with the section's callbacks.
 */
public class UpdaterManagerImpl<S, R, F> implements UpdaterManager {

    private final UpdaterFactory<S, R, F> updaterFactory;
    private final Callbacks<S> standingsCallbacks;
    private final Callbacks<R> resultsCallbacks;
    private final Callbacks<F> fixturesCallbacks;
    /**
     * Holds the updater for activeKey: resume sets the key before start sets this, and stop nulls
     * both together.
     */
    private Updater<?> activeUpdater;
    private String activeKey;

    public UpdaterManagerImpl(UpdaterFactory<S, R, F> updaterFactory, Callbacks<S> standingsCallbacks,
                              Callbacks<R> resultsCallbacks, Callbacks<F> fixturesCallbacks) {
        this.updaterFactory = updaterFactory;
        this.standingsCallbacks = standingsCallbacks;
        this.resultsCallbacks = resultsCallbacks;
        this.fixturesCallbacks = fixturesCallbacks;
    }

    @Override
    public void updateStandings(String tournamentId) {
        // The same string goes to the factory as its only argument; the key prefix keeps it apart
        // from results and fixtures keys.
        if (!resume("standings_" + tournamentId)) {
            Updater<S> updater = updaterFactory.makeStandingsUpdater(tournamentId);
            updater.addCallbacks(standingsCallbacks);
            start(updater);
        }
    }

    @Override
    public void updateResults(int page) {
        // For page 2 the key is "results_2", which differs from "fixtures_2", so those two pages
        // never share an updater.
        if (!resume("results_" + page)) {
            Updater<R> updater = updaterFactory.makeResultsUpdater(page);
            updater.addCallbacks(resultsCallbacks);
            start(updater);
        }
    }

    @Override
    public void updateFixtures(int page) {
        if (!resume("fixtures_" + page)) {
            Updater<F> updater = updaterFactory.makeFixturesUpdater(page);
            updater.addCallbacks(fixturesCallbacks);
            start(updater);
        }
    }

    /**
     * Resumes the running updater when it serves key; otherwise stops it, records key and returns
     * false so the caller makes a new one.
     */
    private boolean resume(String key) {
        if (activeUpdater != null && key.equals(activeKey)) {
            // The updater for this key is kept, not remade, so its callbacks are attached only
            // once.
            if (!activeUpdater.moveToStarted()) {
                activeUpdater.moveToResumed();
            }
            return true;
        }
        // stop clears activeKey, so the new key must be written after it.
        stop();
        activeKey = key;
        return false;
    }

    private void start(Updater<?> updater) {
        activeUpdater = updater;
        updater.moveToStarted();
    }

    @Override
    public void stop() {
        if (activeUpdater != null) {
            activeUpdater.moveToStopped();
            activeUpdater = null;
            activeKey = null;
        }
    }

    @Override
    public void pause() {
        // The key stays set, so the next request for this section reuses this updater instead of
        // making a new one.
        if (activeUpdater != null) {
            activeUpdater.moveToPaused();
        }
    }

    @Override
    public boolean isUpToDate() {
        // Returns false when no updater is held, e.g. right after stop.
        return activeUpdater != null && activeUpdater.isUpToDate();
    }
}
