/*
 * Entry point feature that registers callbacks on the shared sport list in load and reports the
 * outcome to the listener. A finished load calls remove() on the callbacks, the same call onStop
 * makes, and then onReady; each network error calls onError.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Entry point feature: ready once the shared sport list has been delivered.
 */
public class SportFeedFeatureLoader implements Feature {

    private Listener listener;

    private final SportListEntity.SharedUpdaterCallbacks callbacks = new SportListEntity.SharedUpdaterCallbacks() {
        @Override
        public void onLoadFinished(SportListEntity data) {
            remove();
            // The listener is null after onStop, so callbacks that arrive later are ignored.
            if (listener != null) {
                listener.onReady();
            }
        }

        // Restart and refresh are ignored; only a finished load or a network error reaches the
        // listener.
        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
            if (listener != null) {
                listener.onError();
            }
        }

        @Override
        public void onRefresh() {
        }
    };

    @Override
    public void load(Listener listener) {
        this.listener = listener;
        SportListEntity.updateSharedInstance(callbacks);
    }

    @Override
    public void onStop() {
        listener = null;
        callbacks.remove();
    }

    @Override
    public int getPriority() {
        return 100;
    }
}
