/*
 * Holds the parsed leagues and rankings in two final lists that start empty. The getters return
 * the lists themselves, so items added later through the builder show up in them.
 */
package eu.ralravik.javalib.data.standingsList;

import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

import java.util.ArrayList;
import java.util.List;

public class StandingsListModelImpl implements StandingsListModel {
    public final List<StandingModel> standingModels = new ArrayList<>();
    public final List<RankingModel> rankingModels = new ArrayList<>();

    @Override
    public List<StandingModel> getStandingModels() {
        return standingModels;
    }

    @Override
    public List<RankingModel> getRankingModels() {
        return rankingModels;
    }
}
