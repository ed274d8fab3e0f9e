/*
 * Builds one parser per update feed response, and that parser runs three steps in a fixed order.
 * It writes the feed into the event, hands the event's own update sign to the request builder, and
 * makes the list of still-current feeds from the event. The order matters because both later steps
 * read what the first step wrote.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignList;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Parses the update feed (the current sign of each feed) into the event, sends the feed's own
 * sign with the next update request, and lists the feeds that are still current.
 */
public class EventDetailSignsFeedParserFactory implements DataParserFactory<FeedSignList> {

    private final EventSignsFeedRequestBuilder requestBuilder;
    private final EventEntityProvider eventEntityProvider;
    private final FeedSignListFactory feedSignListFactory;

    public EventDetailSignsFeedParserFactory(EventSignsFeedRequestBuilder requestBuilder, EventEntityProvider eventEntityProvider, FeedSignListFactory feedSignListFactory) {
        this.requestBuilder = requestBuilder;
        this.eventEntityProvider = eventEntityProvider;
        this.feedSignListFactory = feedSignListFactory;
    }

    @Override
    public DataParser<FeedSignList> make(final Response feed) {
        return new DataParser<FeedSignList>() {
            @Override
            public FeedSignList parse() {
                final EventEntity eventEntity = eventEntityProvider.getEventEntity();
                SimpleParser.parse(eventEntity, feed.getFeed(), DetailFeed.UPDATE);
                // The sign of the update feed itself, as just parsed into the event.
                final String sign = eventEntity.getTabSign(DetailFeed.UPDATE);
                // An empty sign is passed on as null, so the builder sees a single form for no
                // sign; for example "" and null both become null, while "a1" stays "a1".
                requestBuilder.setLastSign(sign == null || sign.isEmpty() ? null : sign);
                // The factory compares each feed's stored sign with the one the update feed just
                // reported.
                return feedSignListFactory.make(eventEntity);
            }
        };
    }
}
