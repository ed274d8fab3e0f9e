/*
 * Adapts the library's standings-list parser to the SimpleParsable callbacks and publishes its
 * result into a StandingListEntity. startFeed builds a fresh library parser for each feed, and the
 * row and value callbacks forward to it. endFeed copies the parsed standing and ranking lists into
 * the entity and drops the parser, so row and value calls are only valid between startFeed and
 * endFeed.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.MyLeagues;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.data.standingsList.StandingsListModel;
import eu.ralravik.javalib.data.standingsList.TopLeagueResolver;
import eu.ralravik.javalib.data.standingsList.factory.ModelFactoryImpl;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.standingList.StandingsListParser;

public class StandingListParser implements SimpleParsable {

	/**
	 * Exists only for the duration of one feed; it is null before startFeed and after endFeed.
	 */
	private Parser<StandingsListModel> parser;
	private final StandingListEntity model;
	private final Sport sport;

	public StandingListParser(StandingListEntity model, Sport sport) {
		this.model = model;
		this.sport = sport;
	}

	@Override
	public void startFeed(Object ignore) {
		parser = new StandingsListParser(
				new ModelFactoryImpl(), new TopLeagueResolver(){

			@Override
			public boolean isTopLeague(String id) {
				return MyLeagues.isTopLeague(sport.getId(), id);
			}
		});
		parser.startFeed(null);
	}

	@Override
	public void endFeed(Object ignore) {
		parser.endFeed(null);

		StandingsListModel parsedModel = parser.getParsedModel();

		// Under the entity's lock, so a reader on the main thread sees both lists of one feed.
		synchronized (model) {
			model.setLeagues(parsedModel.getStandingModels());
			model.setRankingModels(parsedModel.getRankingModels());
		}
		parser = null;
	}

	@Override
	public Object switchContext(String ident, String data, Object ignore) {
		// not needed
		return null;
	}

	@Override
	public void startRow(Object ignore) {
		parser.startRow(null);
	}

	@Override
	public void endRow(Object ignore) {
		parser.endRow(null);
	}

	@Override
	public void simpleParse(String ident, String data, Object ignore) {
		parser.parse(null, ident, data);
	}
}
