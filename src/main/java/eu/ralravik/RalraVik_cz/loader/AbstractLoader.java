/*
 * Base for support-library loaders that get their data from a context holder registered with
 * DataController, not from a background task. Starting or force-loading creates the holder through
 * createContextHOlder and, once the entry-point load controller is ready, registers it; stopping
 * or resetting unregisters the holder and drops it. The holder's callbacks feed deliverResult,
 * which caches the last value and passes it on only while the loader is started. A static session
 * counter makes loaders built before clear or clearAll ignore later start and force-load calls.
 * Nested response holders wrap either a result or a restart, refresh or network-error signal for
 * delivery.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.entryPoint.EntryPointManagerFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.entryPoint.LoadController;

public abstract class AbstractLoader<E> extends Loader<E> {

    /**
     * Session number shared by all loaders; each loader captures its current value when it is
     * constructed.
     */
    private static int loaderSessionId = 0;
    /**
     * One shared setup object, changed in place by notifyDayOrSportChange.
     */
    private static final DataSetupImpl appSetup = new DataSetupImpl();

    private ContextHolder contextHolder;
    private E data;
    private final int sessionId;
    private final LoadController loadController;
    private final Feature[] defaultFeatures;
    private final Handler handler;

    public AbstractLoader(Context context) {
        super(context);
        loadController = EntryPointManagerFactory.getEntryPointManager().getLoadController();
        defaultFeatures = EntryPointManagerFactory.getDefaultFeatures();
        // For example, a loader made while the counter is 3 becomes stale once clear raises it to
        // 4, and from then on it skips starting and force-loading.
        sessionId = loaderSessionId;
        handler = new Handler(getContext().getMainLooper());
    }

    public static void clear() {
        loaderSessionId++;
        DataController.clear();
    }
    public static void clearAll() {
        loaderSessionId++;
        DataController.clearAll();
    }

    /**
     * Stores the day and sport on the shared setup and passes that object to DataController.
     */
    public static void notifyDayOrSportChange(int locatedDay, Sport locatedSport) {
        appSetup.day = locatedDay;
        appSetup.sport = locatedSport;
        DataController.notifyDataSetupChange(appSetup);
    }

    @Override
    public final void deliverResult(E data) {
        // An abandoned loader drops its holder but still caches the value below.
        if (isAbandoned()) {
            unregisterContext();
        }

        // After reset nothing is cached or delivered; otherwise the value is cached and forwarded
        // only while started, so onStartLoading can redeliver it later.
        if (isReset()) {
            this.data = null;
        } else {
            this.data = data;

            if (isStarted()) {
                super.deliverResult(data);
            }
        }
    }

    protected abstract ContextHolder createContextHOlder();

    /**
     * Runs when the holder's context is destroyed and re-registers the same holder so it gets a
     * new context, but only while started and neither reset nor abandoned.
     */
    protected final void onDestroyContext() {
        if (this.contextHolder != null && !isReset() && !isAbandoned()) {
            if (isStarted()) {
                registerContext();
            }
        }
    }

    @Override
    protected final void onStartLoading() {
        // A loader from an earlier session does nothing at all.
        if (sessionId != loaderSessionId) {
            Kocka.log("OnStartLoading called on loader with old session id", Kocka.Type.WARNING);
            return;
        }

        // Redelivers the cached value at once, before any new data arrives.
        if (data != null) {
            deliverResult(data);
        }

        // Registers only when no holder exists; a holder that already exists is not registered
        // again here.
        if (contextHolder == null) {
            contextHolder = createContextHOlder();
            registerContext();
        }
    }

    private void registerContext() {
        Kocka.log("PROBLEM: registerContext: " + contextHolder + ", " + this);
        // While the load controller is already waiting, nothing is registered and only a log line
        // is written.
        if (loadController.isWaiting()) {
            Kocka.log("PROBLEM: isWaiting: " + contextHolder + ", " + this);
        } else {
            loadController.waitFor(new Listener() {
                @Override
                public void onReady() {
                    Kocka.log("PROBLEM: onReady: " + contextHolder + ", " + AbstractLoader.this);
                        // The holder field is read when the callback runs, not when registration
                        // was requested.
                        DataController.register(AbstractLoader.this.contextHolder);
                }

                @Override
                public void onError() {
                    Kocka.log("PROBLEM: onError: " + contextHolder + ", " + AbstractLoader.this);
                    // A failed wait reports a network error to the holder instead of registering
                    // it.
                    AbstractLoader.this.contextHolder.onNetworkError();
                }
            }, defaultFeatures);
        }
    }

    private void unregisterContext() {
        if (contextHolder != null) {
            // Stops the load controller before unregistering; nulling the field makes the next
            // start create a fresh holder.
            loadController.stop();
            DataController.unregister(contextHolder);
            contextHolder = null;
        }
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // The stale check comes after super.onForceLoad, so the base call always runs.
        if (sessionId != loaderSessionId) {
            Kocka.log("onForceLoad called on loader with old session id", Kocka.Type.WARNING);
            return;
        }

        if (contextHolder == null) {
            contextHolder = createContextHOlder();
        }
        // Unlike onStartLoading, this registers even when the holder already exists.
        registerContext();
    }

    @Override
    protected final void onStopLoading() {
        unregisterContext();
    }

    @Override
    protected final void onReset() {
        // Unregisters the same way as stop and also drops the cached value.
        onStopLoading();
        data = null;
    }

    /**
     * Holds the day and sport last set by notifyDayOrSportChange.
     */
    private static class DataSetupImpl implements AppDataSetup {
        private int day;
        private Sport sport;

        @Override
        public int getSport() {
            // Reads the id from the stored sport, which notifyDayOrSportChange must have set
            // first.
            return sport.getId();
        }

        @Override
        public int getDay() {
            return day;
        }
    }

    /**
     * Signal-only holders make get throw IllegalStateException, so callers check type first; only
     * DataResponseHolder returns a value. Because these are inner classes, they are created from a
     * loader instance, as in loader.new DataResponseHolder<>(data).
     */
    public final class RestartResponseHolder<E> extends AbstractResponseHolder<E> {
        @Override
        public E get() {
            throw new IllegalStateException("Trying to get data from RestartResponseHolder!");
        }

        @Override
        public ResponseType type() {
            return ResponseType.RESTART;
        }
    }

    public final class RefreshResponseHolder<E> extends AbstractResponseHolder<E> {
        @Override
        public E get() {
            throw new IllegalStateException("Trying to get data from RefreshResponseHolder!");
        }

        @Override
        public ResponseType type() {
            return ResponseType.REFRESH;
        }
    }

    public final class NetworkErrorResponseHolder<E> extends AbstractResponseHolder<E> {
        @Override
        public E get() {
            throw new IllegalStateException("Trying to get data from NetworkErrorResponseHolder!");
        }

        @Override
        public ResponseType type() {
            return ResponseType.NETWORK_ERROR;
        }
    }

    public final class DataResponseHolder<E> extends AbstractResponseHolder<E> {

        private final E data;

        public DataResponseHolder(E data) {
            this.data = data;
        }

        @Override
        public E get() {
            return data;
        }

        @Override
        public ResponseType type() {
            return ResponseType.DATA;
        }
    }

    private abstract class AbstractResponseHolder<E> implements ResponseHolder<E> {
        /**
         * Starts false and, once markHandled has been called, is never reset.
         */
        private boolean handled;

        @Override
        public void markHandled() {
            handled = true;
        }

        @Override
        public boolean isHandled() {
            return handled;
        }
    }

    public interface ResponseHolder<E> {
        E get();
        boolean isHandled();
        void markHandled();
        ResponseType type();
    }

    /**
     * Tells which kind a ResponseHolder is; only DATA carries a value.
     */
    public static enum ResponseType {
        DATA, RESTART, REFRESH, NETWORK_ERROR
    }

    /**
     * LoaderType names of loaders, every loader must have unique one
     */
    public enum LoaderType {
        EVENT_DETAIL(1),
        EVENT_LIST_MATCHES(2),
        EVENT_LIST_LIVE(3),
        EVENT_LIST_MYGAMES(4),
        STANDINGS_LIST(5),
        STANDINGS(6),
        EVENT_DETAIL_TAB(7),
        SPORT_LIST(8),
        SEARCH(9),
        PARTICIPANT_PAGE(10),
        RANKING_PAGE(11),
        STAGE_EVENT_LIST(12);

        private final int id;

        LoaderType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * A linear search over the values: for example, 12 gives STAGE_EVENT_LIST, and an unknown
         * id such as 0 gives null.
         */
        public static LoaderType getById(int id) {
            for (LoaderType loaderType : LoaderType.values()){
                if (loaderType.id == id){
                    return loaderType;
                }
            }
            return null;
        }
    }

}
