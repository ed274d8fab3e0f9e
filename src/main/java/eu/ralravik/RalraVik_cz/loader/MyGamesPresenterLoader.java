/*
 * Bridges the my games data context to this loader: it creates a MyGamesContextHolder carrying the
 * two load flags and the odds flag, and each holder callback becomes one response holder passed to
 * deliverResult. Every data response wraps the presenterFactory object given to the constructor,
 * refreshed with setData just before delivery. Restart, network error and refresh arrive as
 * response holders built without data, and context destruction is forwarded to onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.MyGamesContextHolder;

/**
 * Loads the bookmarked games and/or the games of my teams for the my games tab. Each result is the presenter factory with the new data.
 */
public class MyGamesPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    /**
     * Passed unchanged to the MyGamesContextHolder together with loadMyTeams and hasOdds; the
     * loader itself never reads them.
     */
    private final boolean loadMyGames;
    private final boolean loadMyTeams;
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public MyGamesPresenterLoader(Context context, boolean loadMyGames, boolean loadMyTeams, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.loadMyGames = loadMyGames;
        this.loadMyTeams = loadMyTeams;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new MyGamesContextHolder<EventListEntity>(loadMyGames, loadMyTeams, hasOdds) {

            @Override
            public void onLoadFinished(EventListEntity e) {
                // The factory is updated in place before delivery, so a receiver still holding an
                // earlier result sees the new data through that same object.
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
