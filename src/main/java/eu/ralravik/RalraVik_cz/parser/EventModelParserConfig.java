package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerInfoParser;

/**
 * What EventModelParser needs besides the key and value: the list being parsed, the heap, the
 * events whose providers must be rebuilt after the feed, and the bookmaker info of the feed. Any
 * of them may be null (detail feeds).
 */
public interface EventModelParserConfig {
    EventListEntity getEventListEntity();

    EventHeap getEventHeap();

    EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer();

    BookmakerInfoParser getBookmakerInfoParser();
}
