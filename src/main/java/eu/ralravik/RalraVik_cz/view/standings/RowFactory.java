/*
 * Declares the ConvertViewManagers a standings list draws with, one per row kind, each typed by
 * the model it renders. String serves the message and header rows, the standing and ranking models
 * serve the data rows, and Void serves the delimiter.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.standingsList.StandingCountryModel;
import eu.ralravik.javalib.data.standingsList.StandingModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;

public interface RowFactory {
	ConvertViewManager<String> getEmptyListConvertView();
	ConvertViewManager<String> getHeaderListConvertView();
	ConvertViewManager<String> getTopHeaderListConvertView();
	ConvertViewManager<StandingCountryModel> getCountryRowConvertView();
	ConvertViewManager<StandingModel> getListRowTopLeaguesConvertView();
	ConvertViewManager<RankingModel> getListRankingRowConvertView();

    /**
     * The type is Void because a delimiter shows no model data.
     */
    ConvertViewManager<Void> getDelimiter();
}
