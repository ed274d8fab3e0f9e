/*
 * Creates or refreshes the sticky-header list adapter for the league list, filling it with one
 * country's standing models taken from each delivered StandingListEntity.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.list.StickyListAdapter;

public class LeagueListAdapterFactory implements ListAdapterFactory<StickyListAdapter, StandingListEntity> {

    private final int countryId;

    public LeagueListAdapterFactory(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public StickyListAdapter makeAdapter(StickyListAdapter currentAdapter,
                                         Context context, StandingListEntity deliveredData) {
        // After the first delivery the existing adapter is reused: its data provider is replaced
        // and notifyDataSetChanged makes the list redraw. A new adapter is built only when none
        // exists yet.
        if (currentAdapter == null) {
            currentAdapter = new StickyListAdapter(makeDataProvider(deliveredData));
        } else {
            currentAdapter.setDataProvider(makeDataProvider(deliveredData));
            currentAdapter.notifyDataSetChanged();
        }

        return currentAdapter;
    }

    /**
     * The return type is written in full because the simple name DataProvider here resolves to
     * this package's own class, which must be a subtype of it.
     */
    private eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider makeDataProvider(StandingListEntity deliveredData){
        return new DataProvider(deliveredData.getStandingModelsByCountryId(countryId));
    }
}
