/*
 * Builds the background task that parses one downloaded feed body into the heap, with an optional
 * filter applied to the parsed events. A full body goes into a new list that the heap takes over
 * through onLoadFinished. An update body is parsed into the list the heap already holds for the
 * feed. onParsed runs on the main thread afterwards, whatever branch was taken.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.EventEntityFilter;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Makes the background tasks that parse downloaded event list feeds into the heap.
 */
class EventListUpdaterParseTaskFactoryImpl {
    private final EventEntityFilter eventEntityFilter;

    EventListUpdaterParseTaskFactoryImpl() {
        this(null);
    }

    EventListUpdaterParseTaskFactoryImpl(EventEntityFilter eventEntityFilter) {
        this.eventEntityFilter = eventEntityFilter;
    }

    /**
     * A full feed is parsed into a new list that becomes the feed's data in the heap. An update
     * feed (update set) changes the list already parsed from the feed. onParsed runs on the main
     * thread afterwards.
     */
    AsyncTask<Void, Void, Void> makeParseTask(final EventHeap eventHeap, final Feed feed, final String body,
                                              final boolean update, final Runnable onParsed) {
        return new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // An update feed is parsed into the existing list, changing it in place.
                if (update) {
                    EventListEntity feedEntity = eventHeap.getFeedEntity(feed);
                    // Without an earlier full list there is nothing to update, so the body is
                    // dropped.
                    if (feedEntity != null) {
                        final EventListParser parser = new EventListParser(feedEntity, eventHeap, null, eventEntityFilter);
                        // No completion step is needed here because the existing list is changed
                        // in place.
                        SimpleParser.parse(parser, body, EventListFeeds.UPDATE, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, parser.getFeedPartPreParser());
                    }
                } else {
                    // A fresh list, so a half-parsed body never replaces the feed's current data.
                    final EventListEntity feedEntity = new EventListEntity();
                    final EventListParser parser = new EventListParser(feedEntity, eventHeap, null, eventEntityFilter);
                    // When getByIdent gives null for the feed type, the body is parsed as FULL.
                    EventListFeeds context = EventListFeeds.getByIdent(feed.getFeedType());
                    SimpleParser.parse(parser, body, context == null ? EventListFeeds.FULL : context, new Runnable() {
                        @Override
                        public void run() {
                            // The list is marked as coming from this feed before the heap stores
                            // it as that feed's data.
                            feedEntity.notifyNewDataParsedFrom(feed);
                            eventHeap.onLoadFinished(feedEntity, feed);
                        }
                    }, parser.getFeedPartPreParser());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread, after doInBackground has finished.
                onParsed.run();
            }
        };
    }
}
