/*
 * Context that stands for the load state of one entry-point feature rather than for real data. The
 * first holder to register starts the feature load, and the last one to leave stops the feature.
 * The listener records ready or error and broadcasts it to the holders. When the feature is ready,
 * the data is just a new Object, so holders learn only that it has loaded. Holders are matched by
 * the exact class of their feature.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.FeatureOnReadyRunnable;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Context with generic data of feature from entry point
 * CAN ONLY BE USED IF EVERY CONTEXT HOLDER HAVE ITS OWN FEATURE!
 */
public final class EntryPointFeatureContext extends AbstractContextImpl<Object, EntryPointFeatureContext.ContextHolder> {

    private final Feature feature;
    /**
     * Read by the inherited register to replay state to a newly registered holder; both flags stay
     * false until the listener reports.
     */
    boolean isReady;
    boolean isNetworkError;
    private Object data;
    private Listener listener = new FeatureOnReadyRunnable() {
        @Override
        protected void readyImpl() {
            // A fresh Object on each ready call, used only as a marker.
            data = new Object();
            isReady = true;
            isNetworkError = false;
            runOnLoadFinished();
        }

        @Override
        protected void failImpl() {
            isReady = false;
            isNetworkError = true;
            runOnNetworkError();
        }
    };

    EntryPointFeatureContext(ContextHolder contextHolder) {
        this.feature = contextHolder.feature;
    }

    @Override
    public void start() {
        feature.load(listener);
    }

    @Override
    public void stopImpl() {
        feature.onStop();
    }


    @Override
    public boolean resolveHolder(ContextHolder contextHolder) {
        // An exact class comparison, so a holder whose feature is a subclass of this feature's
        // class does not match.
        return contextHolder.feature.getClass() == feature.getClass();
    }

    @Override
    protected void registerImpl(ContextHolder loader, boolean first) {
        if (first) {
            feature.load(listener);
        }
    }

    @Override
    protected void unregisterImpl(ContextHolder loader, boolean last) {
        if (last) {
            feature.onStop();
        }
    }

    @Override
    protected boolean isUpToDate() {
        return isReady;
    }

    @Override
    protected boolean isInNetworkError() {
        return this.isNetworkError;
    }

    @Override
    protected Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EntryPointFeatureContext{" +
                "feature=" + feature +
                '}';
    }

    public abstract static class ContextHolder implements eu.ralravik.javalib.data.context.ContextHolder<Object> {

        /**
         * Private, but the enclosing context class can still reach it, and it reads it in its
         * constructor and in resolveHolder.
         */
        private final Feature feature;

        protected ContextHolder(Feature feature) {
            this.feature = feature;
        }
    }
}
