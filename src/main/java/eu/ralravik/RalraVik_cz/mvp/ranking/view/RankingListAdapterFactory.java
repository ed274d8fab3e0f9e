package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;

/**
 * Fills the sticky ranking list with the rows of the delivered entity.
 */
class RankingListAdapterFactory implements ListAdapterFactory<StickyListAdapter, RankingListEntity> {

    @Override
    public StickyListAdapter makeAdapter(StickyListAdapter currentAdapter, Context context, RankingListEntity deliveredData) {
        // The first delivery creates the adapter; later ones swap the provider and redraw.
        if (currentAdapter == null) {
            currentAdapter = new StickyListAdapter(deliveredData.getDataProvider());
        } else {
            currentAdapter.setDataProvider(deliveredData.getDataProvider());
            currentAdapter.notifyDataSetChanged();
        }
        return currentAdapter;
    }
}
