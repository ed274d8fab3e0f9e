/*
 * Creates or refreshes the sticky-header adapter for one league's stage list, feeding it the
 * standing model found by league id in each delivered StandingListEntity.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;
import eu.ralravik.javalib.data.standingsList.StandingModel;

public class StageListAdapterFactory implements ListAdapterFactory<StickyListAdapter, StandingListEntity> {

    private String leagueId;

    public StageListAdapterFactory(String leagueId) {
        this.leagueId = leagueId;
    }

    @Override
    public StickyListAdapter makeAdapter(StickyListAdapter currentAdapter, Context context, StandingListEntity deliveredData) {
        // The first delivery creates the adapter; later ones swap the data provider and call
        // notifyDataSetChanged so the list redraws.
        if (currentAdapter == null) {
            currentAdapter = new StickyListAdapter(makeDataProvider(deliveredData));
        } else {
            currentAdapter.setDataProvider(makeDataProvider(deliveredData));
            currentAdapter.notifyDataSetChanged();
        }
        return currentAdapter;
    }
    /**
     * The return type is fully qualified because the unqualified DataProvider here means this
     * package's own class, which must be a subtype of it.
     */
    private eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider makeDataProvider(StandingListEntity deliveredData){
        StandingModel model = deliveredData.getStandingModelsByLeagueId(leagueId);
        return new DataProvider(model);
    }
}
