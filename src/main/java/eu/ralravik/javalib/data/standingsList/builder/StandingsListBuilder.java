/*
 * Appends leagues and rankings to the two lists of the given model and returns that model from
 * build. Nothing is copied or checked, so nulls and duplicates are kept, and a later add also
 * changes a list already built.
 */
package eu.ralravik.javalib.data.standingsList.builder;

import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.StandingsListModel;
import eu.ralravik.javalib.data.standingsList.StandingsListModelImpl;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

/**
 * Collects the leagues and rankings of one feed in parse order.
 */
public class StandingsListBuilder {
    private final StandingsListModelImpl model;

    public StandingsListBuilder(StandingsListModelImpl model) {
        this.model = model;
    }

    public StandingsListBuilder addStandingModel(StandingModel standingModel) {
        model.standingModels.add(standingModel);
        return this;
    }

    public StandingsListBuilder addRankingModel(RankingModel rankingModel) {
        model.rankingModels.add(rankingModel);
        return this;
    }

    public StandingsListModel build() {
        return model;
    }
}
