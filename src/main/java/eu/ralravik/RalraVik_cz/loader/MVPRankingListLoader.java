/*
 * Loader that ties one ranking, chosen by its id, to a data context. The holder gets the raw
 * RankingList, which the entity factory turns into a RankingListEntity. That entity goes into the
 * shared presenter factory, which is then delivered. Restart, refresh and network error are
 * delivered as empty holders of their type, and a destroyed context is passed to the base loader.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListEntityFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.ranking.RankingListContextHolder;
import eu.ralravik.javalib.data.ranking.RankingList;

/**
 * Loads one ranking list and returns the presenter factory filled with its entity.
 */
public class MVPRankingListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>> {

    private final String rankingId;
    private final ListFragmentPresenterFactory<Bundle, RankingListEntity> presenterFactory;
    /**
     * Turns each raw RankingList into the entity the presenter shows; it is called once per data
     * result.
     */
    private final RankingListEntityFactory rankingListEntityFactory;

    public MVPRankingListLoader(Context context, String rankingId,
                                ListFragmentPresenterFactory<Bundle, RankingListEntity> presenterFactory,
                                RankingListEntityFactory rankingListEntityFactory) {
        super(context);
        this.rankingId = rankingId;
        this.presenterFactory = presenterFactory;
        this.rankingListEntityFactory = rankingListEntityFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The holder is typed on the raw RankingList, unlike the other list loaders, whose holders
        // already carry the finished entity.
        return new RankingListContextHolder<RankingList>(rankingId) {
            @Override
            public void onLoadFinished(RankingList data) {
                // The shared factory gets the new entity; receivers of earlier results see it too.
                presenterFactory.setData(rankingListEntityFactory.makeFor(data));
                deliverResult(new DataResponseHolder<>(presenterFactory));
            }

            @Override
            public void onRestart() {
                // These responses carry no data, so the factory keeps the last entity that was
                // set.
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>());
            }

            @Override
            public void onContextDestroyed() {
                // The notice that the context is gone is handed to the base loader.
                onDestroyContext();
            }
        };
    }
}
