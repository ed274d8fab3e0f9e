/*
 * Loads league stages together with their events for a sport and day and delivers them packed into
 * a presenter factory. The context holder created in the base class hook reports data, restart,
 * network-error and refresh signals; data is first stored into the factory, and every other signal
 * is wrapped in an empty response holder of its own kind. Context destruction is forwarded to
 * onDestroyContext and delivers nothing.
 */
package eu.ralravik.RalraVik_cz.loader.league.stage;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;

/**
 * LeagueStagesWithEventsLoader is loader returning presenter factory filled with league stages with events.
 */
public class LeagueStagesWithEventsLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    private final int day;
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    /**
     * @param context required fo superClass init call
     * @param sportId sport ID
     * @param day day
     * @param presenterFactory factory that returns presenter defined by data
     */
    public LeagueStagesWithEventsLoader(Context context, int sportId, int day,
           ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {

        super(context);
        this.sportId = sportId;
        this.day = day;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // sportId, day and hasOdds are passed to the holder, so all three shape the requested
        // list; the fourth argument is passed as null.
        return new EventListContextHolder<EventListEntity>(sportId, day, hasOdds, null) {

            @Override
            public void onLoadFinished(EventListEntity e) {
                // The entity is set into the shared factory before delivery, so the receiver gets
                // a factory ready to build a presenter for this data.
                deliverResult(new DataResponseHolder<>(getPresenterForData(e)));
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

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Every call returns the same factory instance; setData replaces the earlier data, so all
     * delivered results point to one object that holds only the most recent list.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }

}
