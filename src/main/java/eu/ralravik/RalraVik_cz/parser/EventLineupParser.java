package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.LineupListViewItemProviderImpl;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProviderImpl;
import eu.ralravik.javalib.parser.Parser;

/**
 * Lineups feed (df_li_): parsed by the sport's lineup parser; the event then lists its rows
 * through a new lineup provider. Feeds are parsed one at a time, so one parser is kept here.
 */
public class EventLineupParser extends EventDetailParser.Parser {

    private static Parser<Lineup> parser;

    public static void startFeed(EventModel event) {
        parser = event.league.getDependencyResolver().getParserResolver().getLineupsParser();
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
        event.eventLineupProvider = new EventLineupProviderImpl<>(new LineupListViewItemProviderImpl(event.sportId), parser.getParsedModel());
        parser = null;
    }
}
