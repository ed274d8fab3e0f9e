package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Fills the league list of one sport and day from the delivered event list.
 */
class EventListAdapterFactory implements ListAdapterFactory<EventListAdapter, EventListEntity> {

    private final int day;
    private final Sport sport;

    EventListAdapterFactory(int day, Sport sport) {
        this.day = day;
        this.sport = sport;
    }

    @Override
    public EventListAdapter makeAdapter(EventListAdapter currentAdapter, Context context, EventListEntity deliveredData) {
        EventListAdapter.DataProvider dataProvider = deliveredData.getLeagueListDataProvider(sport.getId(), sport);
        // The first delivery creates the adapter; later ones swap the provider and redraw.
        if (currentAdapter == null) {
            currentAdapter = new EventListAdapter(context, TabTypes.MATCHES, dataProvider, day);
        } else {
            currentAdapter.setDataProvider(dataProvider);
            currentAdapter.notifyDataSetChanged();
        }
        return currentAdapter;
    }
}
