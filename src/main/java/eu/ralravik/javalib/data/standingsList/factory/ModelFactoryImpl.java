/*
 * Creates a new, empty instance on every call and keeps no state, so each builder gets its own
 * objects and no model is shared between two standings lists.
 */
package eu.ralravik.javalib.data.standingsList.factory;

import eu.ralravik.javalib.data.standingsList.StandingCountryModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingStageModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingsListModelImpl;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModelImpl;

public class ModelFactoryImpl implements ModelFactory {
    @Override
    public StandingsListModelImpl standingsList() {
        return new StandingsListModelImpl();
    }

    @Override
    public StandingModelImpl standingModel() {
        return new StandingModelImpl();
    }

    @Override
    public StandingCountryModelImpl standingCountry() {
        return new StandingCountryModelImpl();
    }

    @Override
    public StandingLeagueModelImpl standingLeague() {
        // A new league has no resolver, so isTopLeague returns false until one is set.
        return new StandingLeagueModelImpl();
    }

    @Override
    public StandingStageModelImpl standingStage() {
        return new StandingStageModelImpl();
    }

    @Override
    public RankingModelImpl rankingModel() {
        // Uses the no-argument constructor: id and label stay null and sportId stays 0 until
        // Builder sets them.
        return new RankingModelImpl();
    }
}
