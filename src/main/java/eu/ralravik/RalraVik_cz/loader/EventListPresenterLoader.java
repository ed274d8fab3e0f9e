/*
 * Loader that ties the event list of one sport and day to a data context through an anonymous
 * context holder. Each holder callback becomes a response for the loader's receiver. New data
 * fills the shared presenter factory first. Restart, refresh and network error are sent as empty
 * response holders of their own type. A destroyed context is passed on to the base loader.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;

/**
 * Loads the events of a sport's day, or of one league of it (templateId), for the matches tab. Each result is the presenter factory with the new data.
 */
public class EventListPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    private final int day;
    private final String templateId;
    /**
     * One factory instance is reused for every data result, so each delivery carries the same
     * object holding the newest data.
     */
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public EventListPresenterLoader(Context context, int sportId, int day, String templateId, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.sportId = sportId;
        this.day = day;
        this.templateId = templateId;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new EventListContextHolder<EventListEntity>(sportId, day, hasOdds, templateId) {

            @Override
            public void onLoadFinished(EventListEntity e) {
                // The data is set before delivery, so the receiver finds the factory already
                // filled with what was just loaded.
                presenterFactory.setData(e);
                deliverResult(new DataResponseHolder<>(presenterFactory));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }

            @Override
            public void onContextDestroyed() {
                // The holder's notice that its context is gone is handed to the base loader's
                // onDestroyContext.
                onDestroyContext();
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }
        };
    }
}
