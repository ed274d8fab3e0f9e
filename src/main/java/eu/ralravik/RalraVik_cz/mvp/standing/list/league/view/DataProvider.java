package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.javalib.data.standingsList.StandingModel;

import java.util.List;

/**
 * The leagues of one country, one row each. The row item is the standing itself, so the navigator
 * gets it; the row shows its league in the sport's standings league row.
 */
class DataProvider implements eu.ralravik.RalraVik_cz.mvp.view.list.DataProvider {

    private final List<StandingModel> standings;

    DataProvider(List<StandingModel> standings) {
        this.standings = standings;
    }

    @Override
    public int count() {
        return standings.size();
    }

    @Override
    public Object getItem(int position) {
        return standings.get(position);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public boolean isSticky(int position) {
        return false;
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent, View convertView) {
        StandingModel standing = standings.get(position);
        return Dependency.getForConfig(DependencyConfig.forSportId(standing.getLeague().getSportId()))
                .convertViewManagerResolver()
                .forStandingsLeagueListHeader()
                .getView(context, parent, convertView, standing.getLeague());
    }
}
