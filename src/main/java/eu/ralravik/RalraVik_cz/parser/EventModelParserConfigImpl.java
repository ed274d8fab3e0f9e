/*
 * A mutable holder for the four values EventModelParser asks its config for. build overwrites all
 * four at once and returns this, so one instance can be set up for each feed or value and passed
 * straight on. After clean, every getter returns null, and the parser skips participant
 * registration, bookmaker filling and deferred race results.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerInfoParser;

/**
 * Reusable config: build() fills it for one feed (or one value), clean() drops the references.
 */
public class EventModelParserConfigImpl implements EventModelParserConfig {

    private EventListEntity eventListEntity;
    private EventHeap eventHeap;
    private EventModelParser.EventsToRebuildProvidersContainer container;
    private BookmakerInfoParser bookmakerInfoParser;

    public EventModelParserConfigImpl build(EventListEntity eventListEntity, EventHeap eventHeap,
                                            EventModelParser.EventsToRebuildProvidersContainer container, BookmakerInfoParser bookmakerInfoParser) {
        this.eventListEntity = eventListEntity;
        this.eventHeap = eventHeap;
        this.container = container;
        this.bookmakerInfoParser = bookmakerInfoParser;
        return this;
    }

    public void clean() {
        // clean goes through build, so all four fields are always nulled together.
        build(null, null, null, null);
    }

    @Override
    public EventListEntity getEventListEntity() {
        return eventListEntity;
    }

    @Override
    public EventHeap getEventHeap() {
        return eventHeap;
    }

    @Override
    public EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer() {
        return container;
    }

    @Override
    public BookmakerInfoParser getBookmakerInfoParser() {
        return bookmakerInfoParser;
    }
}
