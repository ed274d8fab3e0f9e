package eu.ralravik.javalib.data.standingsList;

import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

import java.util.List;

/**
 * Parsed standings list: the leagues and the rankings of a sport.
 */
public interface StandingsListModel {
    List<StandingModel> getStandingModels();

    List<RankingModel> getRankingModels();
}
