/*
 * Parses live odds rows through static state shared by all events. The first row for a model, or a
 * row for a different model, clears that model and starts a new parser for the sport. endLiveFeed
 * then ends the parse and publishes the summary row.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.parser.Parser;

/**
 * Live odds feed (df_lod_): parsed by the sport's bookmaker parser into the event's live
 * bookmaker model, shown in the summary's live betting section.
 */
public class EventBookmakerParser {

    /**
     * Parser and model of the feed being parsed, one pair at a time; they are set on the first row
     * and reset by endLiveFeed.
     */
    private static Parser<EventBookmakerModel> parser;
    private static EventBookmakerModel parsedModel;

    public static void parse(String key, String value, EventBookmakerModel model, Sport sport) {
        // Switching models restarts the parse: for example, rows for model A followed by rows for
        // model B clear B and start a new parser for B.
        if (parser == null || parsedModel != model) {
            parsedModel = model;
            model.clear();
            parser = Dependency.getForConfig(DependencyConfig.forSport(sport)).getParserResolver().getBookmakerParser();
            parser.startFeed(model);
        }
        parser.parse(model, key, value);
    }

    public static void endLiveFeed(EventModel event) {
        // The feed is ended only when the parse in progress belongs to this event's live model.
        // The summary row is rebuilt regardless, and the state is reset so the next row starts
        // afresh.
        if (parser != null && parsedModel == event.liveBookmakerModel) {
            parser.endFeed(event.liveBookmakerModel);
        }
        event.getSummaryModel().liveBookmakerInfo = new BookmakerRow(event.liveBookmakerModel);
        parser = null;
        parsedModel = null;
    }
}
