/*
 * Gives each parser the event detail screen needs: summary, bookmaker odds, lineups, scratches and
 * highlights.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.parser.Parser;

/**
 * Parsers of the event detail feeds of a sport.
 */
public interface ParserResolver {
    /**
     * Only the summary parser takes arguments: the sport and the event's layout type id select it.
     */
    Parser<EventModel> getSummaryParser(Sport sport, String eventLayoutTypeId);

    Parser<EventBookmakerModel> getBookmakerParser();

    Parser<Lineup> getLineupsParser();

    Parser<Scratch> getScratchParser();

    Parser<HighlightListModel> getHighlightsParser();
}
