/*
 * Reports ready once ServerTimeCalendar signals a server time sync. load() keeps the listener and
 * registers a callback. On its first onSynchronized, the callback removes itself and then notifies
 * the listener.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

public class TimeSyncLoader implements Feature {


    private Listener listener;

    @Override
    public void load(Listener listener) {
        this.listener = listener;
        ServerTimeCalendar.addCallbacks(onTimeSyncCallback);
    }

    @Override
    public void onStop() {
        if (null != onTimeSyncCallback) {
            // Unregisters the callback so no ready arrives after stopping; the listener reference
            // is kept.
            ServerTimeCalendar.removeCallbacks(onTimeSyncCallback);
        }
    }

    @Override
    public int getPriority() {
        return 100;
    }

    ServerTimeCalendar.Callbacks onTimeSyncCallback = new ServerTimeCalendar.Callbacks() {

        @Override
        public void onSynchronized() {
            ServerTimeCalendar.removeCallbacks(this);
            listener.onReady();
        }
    };

}
