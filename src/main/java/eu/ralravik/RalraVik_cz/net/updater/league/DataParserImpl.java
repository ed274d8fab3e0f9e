/*
 * Parses a tournament page response into an EventList for one page of one section. Each page has
 * its own feed, identified by stage id, section and page number joined with underscores. The
 * settings hold the feeds for every page from 0 up to the current one, so filling the entity from
 * the event heap gathers the events of all pages loaded so far, not just this one.
 */
package eu.ralravik.RalraVik_cz.net.updater.league;

import eu.ralravik.RalraVik_cz.data.League.page.EventList;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.EventListUpdater;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.TournamentPageFeed;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.HashSet;

public class DataParserImpl implements DataParser<EventList> {

    private final EventHeap eventHeap;
    private final String data;
    private final Section section;
    private final int page;
    private final String tournamentStageId;
    private final Feed feed;
    private final EventListUpdater.Settings settings;

    public DataParserImpl(
            String data,
            EventHeap eventHeap,
            Section section,
            int page,
            String tournamentStageId

    ) {
        this.eventHeap = eventHeap;
        this.data = data;
        this.section = section;
        this.page = page;
        this.tournamentStageId = tournamentStageId;

        // Must follow the field assignments because makePageFeed reads tournamentStageId and
        // section, and makeSettings must follow this line because it reads feed.
        this.feed = makePageFeed(page);
        this.settings = makeSettings();
    }

    private TournamentPageFeed makePageFeed(int page) {
        return FeedFactory.makeTournamentPageFeed(tournamentStageId + "_" + section + "_" + page);
    }

    /**
     * For page 2 this collects the feeds for pages 0, 1 and 2, the last being the one already
     * stored in feed.
     */
    private EventListSettings makeSettings() {
        HashSet<Feed> pages = new HashSet<>();
        for (int i = 0; i < page; i++) {
            pages.add(makePageFeed(i));
        }
        pages.add(feed);
        return new EventListSettings(pages);
    }

    @Override
    public EventList parse() {

        final EventListEntity eventListEntity = new EventListEntity();
        final EventListParser parser = new EventListParser(eventListEntity, eventHeap);

        // The parsed model is recorded in the heap under this page's feed before the entity is
        // filled, so the fill includes this page's events.
        SimpleParser.parse(parser, data, EventListFeeds.TOURNAMENT_PAGE, new Runnable() {
            @Override
            public void run() {
                eventHeap.onLoadFinished(parser.getModel(), feed);
                eventHeap.fillEventListEntity(settings, eventListEntity);
            }
        }, parser.getFeedPartPreParser());

        // Shows a "more" button only if a later page exists; with a page count of 2, page 0 gives
        // 1 < 2, true, and page 1 gives 2 < 2, false.
        boolean addMoreButton = page + 1 < eventListEntity.getPageCount();
        return new EventList(section, eventListEntity, addMoreButton);
    }


}
