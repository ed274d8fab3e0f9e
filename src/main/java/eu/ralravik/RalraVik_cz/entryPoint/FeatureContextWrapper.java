/*
 * Runs a loader through DataController instead of calling its load directly. load() builds a
 * ContextHolder around the current loader if none exists, keeps the listener and registers the
 * holder. The holder's callbacks then report ready or error to that listener. A finished load
 * calls onStop, which unregisters the holder and clears both the holder and the listener.
 */
package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.loader.DataController;
import eu.ralravik.RalraVik_cz.loader.EntryPointFeatureContext;
import eu.ralravik.javalib.entryPoint.Listener;

public final class FeatureContextWrapper implements eu.ralravik.javalib.entryPoint.Feature {

    private final FeatureFactory featureFactory;
    private eu.ralravik.javalib.entryPoint.Feature feature;
    private Listener listener;
    /**
     * Null whenever the wrapper is not registered; onStop and onContextDestroyed clear it.
     */
    EntryPointFeatureContext.ContextHolder contextHolder;

    public FeatureContextWrapper(FeatureFactory featureFactory) {
        this.featureFactory = featureFactory;
        // The loader is made at construction so getPriority works before load is ever called.
        this.feature = featureFactory.make();
    }

    @Override
    public void load(Listener listener) {
        // Must run before register, which receives contextHolder. A holder kept from an earlier
        // load is reused, not rebuilt.
        makeContext();
        this.listener = listener;
        DataController.register(contextHolder);
    }

    @Override
    public void onStop() {
        this.listener = null;
        if (null != contextHolder) {
            DataController.unregister(contextHolder);
        }
        contextHolder = null;
    }

    @Override
    public int getPriority() {
        return feature.getPriority();
    }

    private void makeContext() {
        if (null == contextHolder) {
            contextHolder = new EntryPointFeatureContext.ContextHolder(feature) {
                @Override
                public void onLoadFinished(Object data) {
                    if (null != listener) {
                        listener.onReady();
                    }
                    // Unregisters and clears the listener once ready is reported, so later
                    // callbacks from this holder notify nobody.
                    onStop();
                }

                @Override
                public void onRestart() {

                }

                @Override
                public void onContextDestroyed() {
                    // Cleared first so the load call below builds a new holder around the freshly
                    // made loader. Nothing is rebuilt after onStop, because the listener is null
                    // then.
                    contextHolder = null;
                    if (null != listener) {
                        // re-init feature
                        feature = featureFactory.make();
                        load(listener);
                    }
                }

                @Override
                public void onRefresh() {

                }

                @Override
                public void onNetworkError() {
                    if (null != listener) {
                        listener.onError();
                    }
                }
            };
        }
    }

    @Override
    public String toString() {
        return "FeatureContextWrapper{" +
                ", feature=" + feature +
                ", listener=" + listener +
                ", contextHolder=" + contextHolder +
                '}';
    }
}
