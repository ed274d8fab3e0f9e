/*
 * Creates one request-based updater per detail feed type for a given event and participant. The
 * request URL is the configured data URL followed by the path the formatter builds for that feed,
 * event and participant, and the request carries the feed's ident and a repeat-on-fail priority.
 * Every updater made by one factory shares a single parser factory built from the event entity
 * provider.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail.tabs;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.ParseTaskFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.event.detail.EventEntityProvider;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.RalraVik_cz.net.updater.request.SingleRequestFactory;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.BasicUpdater;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatter;

import java.util.Collection;

public class TabFeedsUpdaterFactory implements UpdaterFactory {

    private final FeedUrlFormatter urlFormatter;
    private final String eventId;
    private final String eventParticipantId;
    private final TabDataParserFactory parserFactory;

    public TabFeedsUpdaterFactory(FeedUrlFormatter urlFormatter, String eventId, String eventParticipantId, EventEntityProvider eventEntityProvider) {
        this.urlFormatter = urlFormatter;
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        // One parser factory, reused by every updater this factory makes.
        this.parserFactory = new TabDataParserFactory(eventEntityProvider);
    }

    @Override
    public BasicUpdater<Response> makeUpdater(FeedType feedType) {
        // Concatenates the configured base data URL with the feed-specific path; the base must end
        // in a way that the path can follow directly.
        Request.Builder builder = new Request.Builder(
            Config.get(Keys.DATA_URL) +
            urlFormatter.getUrlFor((DetailFeed) feedType, eventId, eventParticipantId)
        );
        // Tags the request with the feed's ident, tying the response to the feed type.
        builder.setIdent(feedType.getIdent());
        builder.setPriorityLevel("PRIORITY_LEVEL_REPEAT_ON_FAIL");
        SingleRequestFactory requestFactory = new SingleRequestFactory(builder.build());
        return new RequestUpdater<>(requestFactory, new ParseTaskFactoryImpl(), parserFactory);
    }

    @Override
    public MultiUpdater<Collection<Response>> makeUpdater(Collection<FeedType> feedTypes) {
        return null;
    }

}
