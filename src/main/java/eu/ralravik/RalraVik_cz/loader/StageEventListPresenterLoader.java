/*
 * Bridges a tournament stage's event list context to this loader. The StageEventListContextHolder
 * made here carries the stage id, sport id and odds flag, and each holder callback becomes one
 * response holder for deliverResult. Data is never delivered on its own: it is set into the
 * presenterFactory passed to the constructor, and that same factory object is what every data
 * response wraps.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.StageEventListContextHolder;

/**
 * Loads the events of one tournament stage (e.g. a race). Each result is the presenter factory with the new data.
 */
public class StageEventListPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final String stageId;
    private final int sportId;
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public StageEventListPresenterLoader(Context context, String stageId, int sportId, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.stageId = stageId;
        this.sportId = sportId;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The holder receives stageId, sportId and hasOdds in that order; the presenter factory
        // stays in the loader and is not given to the holder.
        return new StageEventListContextHolder<EventListEntity>(stageId, sportId, hasOdds) {

            @Override
            public void onLoadFinished(EventListEntity e) {
                // setData has to come first, so the delivered factory already holds the new list
                // when the receiver reads it.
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
