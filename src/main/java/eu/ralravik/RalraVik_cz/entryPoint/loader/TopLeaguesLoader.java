/*
 * Loads the default top league list through the shared top league updater and stores it in
 * MyLeagues. load() adds its callbacks and starts the updater, or resumes it and adds the
 * callbacks again when it cannot be started. A finished load stores the list, reports ready and
 * moves the updater to stopped. Once loaded, later loads on the same instance report ready at
 * once. onStop pauses the updater and drops the listener.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.MyLeagues;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.league.top.TopLeagueList;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

public class TopLeaguesLoader implements Feature {

    private Listener listener;
    private boolean loaded;
    private Callbacks updaterCallbacks = new Callbacks() {
        @Override
        public void onRefresh() {
            // not needed
        }

        @Override
        public void onLoadFinished(Object data) {
            loaded = true;
            // The updater's data is cast without a check; any other result type would throw
            // ClassCastException here.
            MyLeagues.setDefaultTopLeagues((TopLeagueList) data);
            if (null != listener) {
                listener.onReady();
            }
            updater.moveToStopped();
        }

        @Override
        public void onNetworkError() {
            if (null != listener) {
                listener.onError();
            }
        }

        @Override
        public void onRestart() {
            // not needed
        }
    };


    private final Updater updater = UpdaterFactory.getTopLeagueUpdater();

    @Override
    public void load(Listener listener) {
        if (loaded) {
            listener.onReady();
        } else {
            this.listener = listener;
            updater.addCallbacks(updaterCallbacks);

            // switch updater listener and start it
            if(!updater.moveToStarted()) {
                // Reached when moveToStarted returns false; the callbacks are added a second time
                // after resuming.
                updater.moveToResumed();
                updater.addCallbacks(updaterCallbacks);
            }
        }
    }

    @Override
    public void onStop() {
        listener = null;
        // Pauses rather than stops the updater, so a later load goes through the resume branch
        // when moveToStarted returns false.
        updater.moveToPaused();
    }

    @Override
    public int getPriority() {
        return 100;
    }
}
