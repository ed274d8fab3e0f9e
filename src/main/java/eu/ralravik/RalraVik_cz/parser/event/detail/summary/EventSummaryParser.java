/*
 * Static entry points that route event-summary feed callbacks to a sport-specific summary parser
 * and, for feed start, feed end and values, also to EventTvParser. The summary parser is looked up
 * again on every call from the event's league dependency resolver, keyed by the event's sport and
 * the league's event layout type id.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfigImpl;
import eu.ralravik.RalraVik_cz.parser.EventTvParser;
import eu.ralravik.javalib.parser.Parser;

public class EventSummaryParser extends EventDetailParser.Parser{

	static EventModelParserConfigImpl eventModelParserConfig = new EventModelParserConfigImpl();

	private static Parser<EventModel> getParser(EventModel eventModel) {
		return eventModel.league.getDependencyResolver().getParserResolver().getSummaryParser(eventModel.sport, eventModel.league.getEventLayoutTypeId());
	}

	public static void startFeed(EventModel eventModel) {
		EventTvParser.startFeed(eventModel);
		getParser(eventModel).startFeed(eventModel);
	}

	public static void endFeed(EventModel eventModel) {
		EventTvParser.endFeed(eventModel);
		getParser(eventModel).endFeed(eventModel);
	}

	/**
	 * Row boundaries go only to the summary parser, not to EventTvParser.
	 */
	public static void startRow(EventModel eventModel) {
		getParser(eventModel).startRow(eventModel);
	}

	public static void endRow(EventModel eventModel) {
		getParser(eventModel).endRow(eventModel);
	}

	public static void parse(String ident, String data, EventModel eventModel) {
		EventTvParser.parse(ident, data, eventModel);
		getParser(eventModel).parse(eventModel, ident, data);
	}
}
