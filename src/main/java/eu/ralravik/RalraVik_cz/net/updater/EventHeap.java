/*
 * Merges what parse tasks produce into shared maps and rebuilds event lists from them.
 * onLoadFinished copies a parsed list's events, leagues and participants into the id maps and,
 * when given a feed, keeps the list as that feed's data. The fill methods later gather events from
 * those kept lists, or from the event map for my-game feeds, into a fresh list and register the
 * heap as its events plan provider. Every map is guarded by the heap's own monitor, which the
 * cricket sentence provider also takes while reading its two index tables.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.util.SparseArray;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.data.CricketSentenceProvider;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventsPlanProvider;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventsPlan;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Pool of everything parsed from event list feeds: the list parsed from each feed, and every
 * event, league and participant by id, so lists and detail share one instance of each.
 */
public class EventHeap implements EventsPlanProvider {
    /**
     * Last list parsed from each feed; onLoadFinished(list, feed) replaces it, and addFeedEvents
     * reads events back out of it.
     */
    private final Map<Feed, EventListEntity> feedEntities = new HashMap<>();
    /**
     * Load time per feed, written by setLatestUpdate for every feed of a settings object; a feed
     * with no entry reads as 0.
     */
    private final Map<Feed, Long> latestUpdates = new HashMap<>();
    /**
     * Merged with putAll, so a later list carrying the same event id replaces the earlier
     * instance.
     */
    private final Map<String, EventEntity> events = new HashMap<>();
    private final Map<String, LeagueEntity> leagues = new HashMap<>();
    private final Map<String, ParticipantModel> participants = new HashMap<>();
    /**
     * One plan per sport, served to lists through get(Sport).
     */
    private final Map<Sport, EventsPlan> eventsPlans = new HashMap<>();
    /**
     * Texts for the first index of a raw cricket sentence; cricketSentenceParts serves every later
     * index.
     */
    private final SparseArray<String> cricketSentences = new SparseArray<>();
    private final SparseArray<String> cricketSentenceParts = new SparseArray<>();

    /**
     * Builds the cricket sentence of an event from its raw value "sentence;part;part..." of
     * indexes into the sentences and parts the feeds sent.
     */
    private final CricketSentenceProvider cricketSentenceProvider = new CricketSentenceProvider() {
        @Override
        public String build(EventModel model) {
            // With no raw indexes, the model's own sentence text is returned unchanged.
            if (model.cricketSentenceRaw == null || model.cricketSentenceRaw.isEmpty()) {
                return model.cricketSentence;
            }
            String[] indexes = model.cricketSentenceRaw.split(";");
            StringBuilder sb = new StringBuilder();
            // The sparse arrays are written under the same monitor by addCricketSentence and
            // addCricketSentencePart.
            synchronized (EventHeap.this) {
                for (int i = 0; i < indexes.length; i++) {
                    int index;
                    try {
                        // An index that is not a number is skipped rather than failing the whole
                        // sentence.
                        index = Integer.parseInt(indexes[i]);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    // For raw "2;5;7" this appends sentence 2, then parts 5 and 7; an index with
                    // no known text adds nothing, so with part 5 missing the result is "sentence2
                    // part7".
                    String text = i == 0 ? cricketSentences.get(index) : cricketSentenceParts.get(index);
                    if (text != null) {
                        // The space goes only between texts, so skipped indexes leave no leading
                        // or doubled spaces.
                        sb.append(sb.length() == 0 ? "" : " ").append(text);
                    }
                }
            }
            return sb.toString();
        }
    };

    public synchronized EventEntity getEvent(String id) {
        return events.get(id);
    }

    public synchronized LeagueEntity getLeague(String id) {
        return leagues.get(id);
    }

    public synchronized ParticipantModel getParticipant(String id) {
        return participants.get(id);
    }

    public CricketSentenceProvider getCricketSentenceProvider() {
        return cricketSentenceProvider;
    }

    public synchronized void addCricketSentence(int index, String sentence) {
        cricketSentences.put(index, sentence);
    }

    public synchronized void addCricketSentencePart(int index, String part) {
        cricketSentenceParts.put(index, part);
    }

    public synchronized void addEventsPlan(Sport sport, EventsPlan eventsPlan) {
        // A null sport is ignored, so no plan is stored under a null key.
        if (sport != null) {
            eventsPlans.put(sport, eventsPlan);
        }
    }

    @Override
    public synchronized EventsPlan get(Sport sport) {
        return eventsPlans.get(sport);
    }

    /**
     * Takes over what a list parsed: its events, leagues and participants; bookmarked events
     * refresh their my-games cache.
     */
    public void onLoadFinished(EventListEntity eventListEntity) {
        // The list's getters fill these local maps before the lock is taken, so the heap is held
        // only for the putAll calls.
        Map<String, EventEntity> parsedEvents = new HashMap<>();
        Map<String, LeagueEntity> parsedLeagues = new HashMap<>();
        Map<String, ParticipantModel> parsedParticipants = new HashMap<>();
        eventListEntity.getEvents(parsedEvents);
        eventListEntity.getLeagues(parsedLeagues);
        eventListEntity.getParticipants(parsedParticipants);
        synchronized (this) {
            events.putAll(parsedEvents);
            leagues.putAll(parsedLeagues);
            participants.putAll(parsedParticipants);
        }
        // The my-games cache is refreshed after the lock is released, once for each parsed event.
        for (EventEntity event : parsedEvents.values()) {
            MyGames.updateCache(event);
        }
        // From here on, the list reads its events plans from this heap.
        eventListEntity.setEventsPlanProvider(this);
    }

    /**
     * As onLoadFinished(list), and the list becomes the data of the feed.
     */
    public void onLoadFinished(EventListEntity eventListEntity, Feed feed) {
        // The parsed data is merged first; only then does the list become the feed's data.
        onLoadFinished(eventListEntity);
        synchronized (this) {
            feedEntities.put(feed, eventListEntity);
        }
    }

    /**
     * The list last parsed from the feed, or null.
     */
    public synchronized EventListEntity getFeedEntity(Feed feed) {
        return feedEntities.get(feed);
    }

    public synchronized void setLatestUpdate(EventListUpdater.Settings settings, long time) {
        // Every feed of the settings gets the same time; EventListUpdaterImpl passes a single feed
        // after each parse.
        for (Feed feed : settings.getFeeds()) {
            latestUpdates.put(feed, time);
        }
    }

    /**
     * Time the feed was last loaded, 0 when never.
     */
    public synchronized long getLatestUpdate(Feed feed) {
        Long time = latestUpdates.get(feed);
        // 0 makes a never-loaded feed look older than any update interval.
        return time == null ? 0 : time;
    }

    /**
     * Fills the list with the events of the settings' feeds and their parsed info (page count);
     * of a my-game feed only its event.
     */
    public void fillEventListEntity(EventListUpdater.Settings settings, EventListEntity eventListEntity) {
        // A set, so an event that several overlapping feeds contain is added only once.
        Set<EventEntity> found = new HashSet<>();
        synchronized (this) {
            for (Feed feed : settings.getFeeds()) {
                // A my-game feed contributes only its event looked up by id, and no parsed info.
                if (feed instanceof MyGameFeed) {
                    EventEntity event = events.get(((MyGameFeed) feed).getEventId());
                    if (event != null) {
                        found.add(event);
                    }
                } else {
                    addFeedEvents(feed, found);
                    // Page info is passed on only when a list has been parsed from this feed.
                    if (feedEntities.containsKey(feed)) {
                        eventListEntity.handleEventListParsedInfo(feed, feedEntities.get(feed).getEventListParsedInfo());
                    }
                }
            }
        }
        // The list is filled after the lock is released.
        add(found, eventListEntity);
    }

    /**
     * Adds the bookmarked events the heap knows; returns their ids.
     */
    public Set<String> fillEventListEntityWithEventsFromMyGameFeeds(Set<MyGameFeed> feeds, EventListEntity eventListEntity) {
        Set<EventEntity> found = new HashSet<>();
        Set<String> ids = new HashSet<>();
        synchronized (this) {
            for (MyGameFeed feed : feeds) {
                EventEntity event = events.get(feed.getEventId());
                if (event != null) {
                    found.add(event);
                    // An id is returned only when the heap knows the event, so the caller can see
                    // which bookmarked events are still missing.
                    ids.add(feed.getEventId());
                }
            }
        }
        add(found, eventListEntity);
        return ids;
    }

    public void fillEventListEntityWithMyTeamsEvents(Set<MyTeamsFeed> feeds, EventListEntity eventListEntity) {
        Set<EventEntity> found = new HashSet<>();
        synchronized (this) {
            for (MyTeamsFeed feed : feeds) {
                addFeedEvents(feed, found);
            }
        }
        add(found, eventListEntity);
    }

    private void addFeedEvents(Feed feed, Collection<EventEntity> found) {
        // Reads feedEntities without locking, so callers must already hold the heap's monitor;
        // every caller shown does.
        EventListEntity entity = feedEntities.get(feed);
        if (entity != null) {
            Map<String, EventEntity> feedEvents = new HashMap<>();
            entity.getEvents(feedEvents);
            found.addAll(feedEvents.values());
        }
    }

    private void add(Collection<EventEntity> found, EventListEntity eventListEntity) {
        // When nothing was found, addEvents is skipped, but the list is still given this heap as
        // its plan provider.
        if (!found.isEmpty()) {
            eventListEntity.addEvents(found);
        }
        eventListEntity.setEventsPlanProvider(this);
    }

    /**
     * Drops everything; the heap is not used any more.
     */
    public synchronized void stop() {
        // Everything is cleared under the monitor, so no reader sees a half-emptied heap.
        feedEntities.clear();
        latestUpdates.clear();
        events.clear();
        leagues.clear();
        participants.clear();
        eventsPlans.clear();
        cricketSentences.clear();
        cricketSentenceParts.clear();
    }
}
