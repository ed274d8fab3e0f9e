/*
 * Hands a missing-players feed to a sport-specific parser, chosen in startFeed from the event's
 * league. At feed end it wraps the parsed model in a scratch provider stored on the event. The
 * parser is held in a static field between calls, so startFeed must come first and only one feed
 * can be parsed at a time.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.ScratchListViewItemProviderImpl;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.data.event.lineup.scratch.list.EventScratchProviderImpl;
import eu.ralravik.javalib.parser.Parser;

/**
 * Missing players feed (df_scr_): parsed by the sport's scratch parser into the event's scratch
 * provider.
 */
public class EventScratchParser extends EventDetailParser.Parser {

    private static Parser<Scratch> parser;

    public static void startFeed(EventModel event) {
        parser = event.league.getDependencyResolver().getParserResolver().getScratchParser();
        parser.startFeed(null);
    }

    public static void startRow(EventModel event) {
        parser.startRow(null);
    }

    public static void parse(String key, String value, EventModel event) {
        parser.parse(null, key, value);
    }

    public static void endRow(EventModel event) {
        parser.endRow(null);
    }

    public static void endFeed(EventModel event) {
        parser.endFeed(null);
        // The provider pairs a view item provider for the event's sport with the parsed model. The
        // field is cleared afterwards, so the next feed needs startFeed again.
        event.eventScratchProvider = new EventScratchProviderImpl<>(new ScratchListViewItemProviderImpl(event.sportId), parser.getParsedModel());
        parser = null;
    }
}
