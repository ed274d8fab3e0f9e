/*
 * One method per standings list model type, each giving an object for a builder to fill.
 * StandingModelBuilder takes an entry, a country and a league, StandingStageModelBuilder takes a
 * stage, and the rankingsList Builder takes a ranking model.
 */
package eu.ralravik.javalib.data.standingsList.factory;

import eu.ralravik.javalib.data.standingsList.StandingCountryModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingStageModelImpl;
import eu.ralravik.javalib.data.standingsList.StandingsListModelImpl;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModelImpl;

/**
 * Makes the empty models the standings list builders fill.
 */
public interface ModelFactory {
    StandingsListModelImpl standingsList();

    StandingModelImpl standingModel();

    StandingCountryModelImpl standingCountry();

    StandingLeagueModelImpl standingLeague();

    StandingStageModelImpl standingStage();

    RankingModelImpl rankingModel();
}
