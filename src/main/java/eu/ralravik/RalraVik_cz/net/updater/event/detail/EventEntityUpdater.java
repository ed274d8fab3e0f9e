/*
 * Supplies the event entity for an event detail, either straight from the event heap or by
 * downloading and parsing the DETAIL feed. start looks the entity up in the heap; a hit finishes
 * at once, while a miss sends the prebuilt request. The response is parsed in a parse task that
 * loads the parsed list into the heap. The entity is then read back from the heap and passed to
 * the finished callbacks.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.ParseTaskFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedUrlFormatter;
import eu.ralravik.javalib.parser.SimpleParser;

public class EventEntityUpdater extends AbstractUpdater<EventEntity> implements ParseTaskFactory.ParseTaskListener<Response, EventEntity> {

    private final Request request;

    private final String eventId;

    private final String eventParticipantId;

    private final EventHeap eventHeap;

    private final ParseTaskFactory<Response, EventEntity> parseTaskFactory;

    /**
     * This holds the last lookup or parse result and can be null when the heap has no entry;
     * getData returns it.
     */
    private EventEntity eventEntity;

    public EventEntityUpdater(EventHeap eventHeap, String eventId, String eventParticipantId, FeedUrlFormatter urlFormatter) {
        this.eventHeap = eventHeap;
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;

        DetailFeed feed = DetailFeed.DETAIL;

        Request.Builder requestBuilder = new Request.Builder(
                Config.get(Keys.DATA_URL) + urlFormatter.getUrlFor(DetailFeed.DETAIL, eventId, eventParticipantId)
        );
        requestBuilder.setIdent(feed.getIdent());
        requestBuilder.setPriorityLevel("PRIORITY_LEVEL_REPEAT_ON_FAIL");

        // The request is built once here and sent unchanged on every heap miss.
        request = requestBuilder.build();

        parseTaskFactory = new ParseTaskFactoryImpl<>();
    }

    @Override
    protected void startImpl() {
        // The participant id takes precedence as the heap key; a null participant id falls back to
        // the event id.
        eventEntity = eventHeap.getEvent(eventParticipantId == null ? eventId : eventParticipantId);

        if (eventEntity == null) {
            getFeedDownloader().makeRequest(request);
        } else {
            runOnFinishedCallbacks(eventEntity);
        }
    }

    @Override
    protected void refreshImpl() {
        // A refresh does not force a download: if the heap already holds the entity, the callbacks
        // fire with it and no request is made.
        startImpl();
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected EventEntity getData() {
        return eventEntity;
    }

    @Override
    protected void onFeedReady(Response response) {
        // lets parse the result in separate thread
        parseTaskFactory.makeParseTask().execute(response, this);
    }

    @Override
    protected void onFeedFail(Response response) {
        super.onFeedFail(response);
        // After the base class handles the failure, listeners are told of a network error for the
        // request that failed.
        notifyNetworkError(response.request);
    }

    @Override
    public EventEntity doInBackground(Response feed) {
        final EventListEntity eventListEntity = new EventListEntity();
        final EventListParser parser = new EventListParser(eventListEntity, eventHeap);
        // The Runnable marks the list as parsed from EVENT_DETAIL_PAGE and loads it into the heap;
        // the return below reads the entity back out of the heap, so it depends on this step.
        SimpleParser.parse(parser, feed.getFeed(), EventListFeeds.EVENT_DETAIL_PAGE, new Runnable() {
            @Override
            public void run() {
                eventListEntity.notifyNewDataParsedFrom(EventListFeeds.EVENT_DETAIL_PAGE);
                eventHeap.onLoadFinished(eventListEntity);
            }
        },  parser.getFeedPartPreParser());

        return  eventHeap.getEvent(eventParticipantId == null ? eventId : eventParticipantId);
    }

    @Override
    public void onPostExecute(EventEntity entity) {
        eventEntity = entity;
        runOnFinishedCallbacks(entity);
    }
}
