/*
 * Loader that ties the standings of one sport to a data context. The anonymous holder's callbacks
 * become responses. New standings fill the shared presenter factory, which is then delivered.
 * Restart, refresh and network error are delivered as empty holders of their type, and a destroyed
 * context is passed to the base loader.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.standings.StandingsListContextHolder;

/**
 * Loads the standings list of a sport and returns the presenter factory filled with it.
 */
public class MVPStandingListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>> {

    private final int sportId;
    /**
     * One factory is reused for all results, and each data delivery hands out this same object
     * holding the newest standings.
     */
    private final ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory;

    public MVPStandingListLoader(Context context, int sportId,
                                 ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory) {
        super(context);
        this.sportId = sportId;
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new StandingsListContextHolder<StandingListEntity>(sportId) {
            @Override
            public void onLoadFinished(StandingListEntity data) {
                // The data is set before delivery, so the receiver reads the standings just
                // loaded.
                presenterFactory.setData(data);
                deliverResult(new DataResponseHolder<>(presenterFactory));
            }

            @Override
            public void onRestart() {
                // No data comes with these responses; the factory keeps the last standings it was
                // given.
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>());
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }
        };
    }
}
