/*
 * Builds one parser per downloaded response. That parser writes the common detail feed into the
 * event entity and then returns the feeds the event now offers. The event is looked up only when
 * parse runs, not when make is called, so the parser fills whatever entity the provider holds at
 * that moment.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedList;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailFeedListImpl;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Parses the common feed into the event, then reads the feeds it offers.
 */
public class EventDetailFeedListParserFactory implements DataParserFactory<EventDetailFeedList> {

    private final EventEntityProvider eventEntityProvider;
    private final AvailableFeedFeedsExtractor availableFeedFeedsExtractor;

    public EventDetailFeedListParserFactory(EventEntityProvider eventEntityProvider, AvailableFeedFeedsExtractor availableFeedFeedsExtractor) {
        this.eventEntityProvider = eventEntityProvider;
        this.availableFeedFeedsExtractor = availableFeedFeedsExtractor;
    }

    @Override
    public DataParser<EventDetailFeedList> make(final Response feed) {
        return new DataParser<EventDetailFeedList>() {
            @Override
            public EventDetailFeedList parse() {
                // Fetched anew on each parse, so a replaced heap entry is the one that gets
                // filled.
                final EventEntity eventEntity = eventEntityProvider.getEventEntity();
                SimpleParser.parse(eventEntity, feed.getFeed(), DetailFeed.COMMON);
                // The extractor reads the entity after parsing, so the list reflects tabs that the
                // common feed has just set.
                return new EventDetailFeedListImpl(availableFeedFeedsExtractor.extract(eventEntity));
            }
        };
    }
}
