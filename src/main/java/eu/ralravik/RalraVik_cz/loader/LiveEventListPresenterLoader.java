/*
 * Loader that ties the live event list of one sport to a data context through an anonymous context
 * holder. Its callbacks become responses for the loader's receiver. New data is put into the
 * shared presenter factory first. Restart, refresh and network error are sent as empty holders of
 * their type. A destroyed context goes to the base loader.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.LiveEventListContextHolder;

/**
 * Loads the live events of a sport for the live tab; the list refreshes while shown. Each result is the presenter factory with the new data.
 */
public class LiveEventListPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    /**
     * The same factory object is filled and delivered on every data result, so a receiver of an
     * earlier result sees later data too.
     */
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public LiveEventListPresenterLoader(Context context, int sportId, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.sportId = sportId;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // Unlike the day list holder, this holder gets only the sport and the odds flag, with no
        // day or template.
        return new LiveEventListContextHolder<EventListEntity>(sportId, hasOdds) {

            @Override
            public void onLoadFinished(EventListEntity e) {
                // Filling the factory before delivery means the receiver never gets it with older
                // data.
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
                onDestroyContext();
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }
        };
    }
}
