/*
 * Makes one parser per tab feed response, and that parser writes the feed into the current event
 * entity. The tab section the data is parsed as comes from the ident of the request that fetched
 * it, so one factory serves every tab feed.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail.tabs;

import eu.ralravik.RalraVik_cz.net.updater.event.detail.EventEntityProvider;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Parses a tab feed into the event; the feed is told by the request ident. The response itself is
 * the result.
 */
public class TabDataParserFactory implements DataParserFactory<Response> {

    private final EventEntityProvider eventEntityProvider;

    public TabDataParserFactory(EventEntityProvider eventEntityProvider) {
        this.eventEntityProvider = eventEntityProvider;
    }

    @Override
    public DataParser<Response> make(final Response feed) {
        return new DataParser<Response>() {
            @Override
            public Response parse() {
                // getByIdent maps the request ident to a DetailFeed, and the event is looked up at
                // parse time, not when make is called.
                SimpleParser.parse(eventEntityProvider.getEventEntity(), feed.getFeed(), DetailFeed.getByIdent(feed.request.ident()));
                // Returning the raw response lets the caller keep the request and payload together
                // after the event is updated.
                return feed;
            }
        };
    }
}
