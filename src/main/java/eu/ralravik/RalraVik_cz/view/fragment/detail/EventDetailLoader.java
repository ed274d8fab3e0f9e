/*
 * A loader that turns the callbacks of an event-detail context holder into response holders.
 * Loaded data arrives wrapped as a DATA response. Restart, network error and refresh each deliver
 * an empty response of their own kind, which adapters tell apart by type. The page adapter passes
 * a null tab and each tab adapter passes its own tab.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.detail.EventDetailContextHolder;
import eu.ralravik.javalib.net.updater.event.detail.DetailTabType;

/**
 * Loads the detail of one event. With a tab the detail updater makes that tab the active one;
 * without (the page header) it only follows the event.
 */
class EventDetailLoader extends AbstractLoader<AbstractLoader.ResponseHolder> {

    private final String eventId;
    private final String eventParticipantId;
    /**
     * Null for the page header loader.
     */
    private final DetailTabType tab;

    EventDetailLoader(Context context, String eventId, String eventParticipantId, DetailTabType tab) {
        super(context);
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.tab = tab;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // Each callback maps to exactly one response kind. The adapters' getData helpers unwrap
        // only the DATA kind.
        return new EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>(eventId, eventParticipantId, tab) {
            @Override
            public void onLoadFinished(UpdaterFactory.EventDetailUpdaterDataHolder data) {
                deliverResult(new DataResponseHolder<>(data));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<UpdaterFactory.EventDetailUpdaterDataHolder>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<UpdaterFactory.EventDetailUpdaterDataHolder>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<UpdaterFactory.EventDetailUpdaterDataHolder>());
            }

            @Override
            public void onContextDestroyed() {
                // Context teardown is passed on to the loader's own onDestroyContext.
                onDestroyContext();
            }
        };
    }
}
