/*
 * Keeps an in-memory store of leagues, events, tournament templates and participants filled by the
 * feed parsers, and turns it into cached row providers for the event list, league list and stage
 * list screens. Parsers add entities through the add and getOrNew methods, and each addition marks
 * the cached providers for rebuild through requestRebuildStructure. The providers are rebuilt
 * later, either by rebuildDataProviders off the UI thread or on demand by the UI-thread getters.
 * The entity maps are guarded by one lock object. Each instance is also registered in a static
 * weak map, so the static restore methods can reach every live list. An instance built with the
 * copy constructor shares newly created leagues and events with the instance it wraps.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.os.Looper;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.CricketSentenceProvider;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventsPlanProvider;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.NoDuelEventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntityImpl;
import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.InfoProvider;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilderResolver;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.EventsFilter;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.EventsSorter;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.list.league.LeagueRowFactory;
import eu.ralravik.RalraVik_cz.view.event.list.league.LinkRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModelImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.data.league.sort.LeagueSortKeyBuilder;
import eu.ralravik.javalib.data.league.sort.LeagueSortKeyParams;
import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.mvp.league.stage.model.LeagueStageListDataProvider;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.utils.NumberUtils;
import eu.ralravik.javalib.utils.sort.ListSortImpl;
import eu.ralravik.javalib.utils.sort.LocaleStringComparator;
import eu.ralravik.javalib.utils.sort.SortKeyProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per filter; several can coexist, each holding its own maps and providers, and they
 * share entity objects only through the wrapping relationship.
 */
public class EventListEntity implements LeagueStageListDataProvider {

    /**
     * Weak keys let an instance be garbage collected once nothing else references it, so the
     * registry never keeps lists alive; values are always null and every access synchronizes on
     * the class object.
     */
    private static final WeakHashMap<EventListEntity, Void> instances = new WeakHashMap<EventListEntity, Void>();

    /**
     * One stateless key builder is handed to every LeagueEntity created in getLeagueOrNew, so all
     * leagues are sorted by the same rules.
     */
    private final static SortKeyBuilder<LeagueSortKeyParams> leagueSortKeyBuilder = new LeagueSortKeyBuilder();
    public static final HashMap<String, EventWithUpdatedStartTime> eventsWithUpdatedStartTime = new HashMap<String, EventWithUpdatedStartTime>();

    /**
     * Both link managers are created lazily by their getters below and then reused by every stage
     * list built by this instance.
     */
    private ConvertViewManager<LeagueEntity> topLeagueLinkConvertViewManager;
    private ConvertViewManager<LeagueEntity> rankingLinkConvertViewManager;

    /**
     * Guards the leagues, events, templates, participants and eventsByLeagues maps; it is also
     * passed to each new TournamentTemplateEntityImpl, so templates synchronize on the same
     * monitor as this entity.
     */
    private final Object lock = new Object();

    /**
     * Set only by the copy constructor; getLeagueOrNew and getEventOrNew look entities up here
     * first and push newly created ones back into it, and setPageCount forwards to it.
     */
    private EventListEntity wrappedListEntity;

    private EventsPlanProvider eventsPlanProvider;

    private int pageCount;

    private final EventsSorter eventsSorter = new EventsSorter();
    private final EventsFilter eventsFilter = new EventsFilter();
    /**
     * The resolver picks a DataProviderBuilder for given settings; it shares eventsSorter and
     * eventsFilter with the data getter in buildDataProvider, so built providers and getEvents
     * filter and sort the same way.
     */
    DataProviderBuilderResolver dataProviderBuilderResolver = new DataProviderBuilderResolver(new DataProviderRowManager(), eventsSorter, eventsFilter);

    private EventListParsedInfo eventListParsedInfo = new EventListParsedInfoImpl();

    /**
     * parsedData holds finished text per sport; currentParsedData below collects the chunks of a
     * parse still in progress until swapParsedData moves them over.
     */
    private final HashMap<Sport, StringBuilder> parsedData = new HashMap<Sport, StringBuilder>();
    private final HashMap<Sport, StringBuilder> currentParsedData = new HashMap<Sport, StringBuilder>();


    private final HashMap<String, LeagueEntity> leagues = new HashMap<String, LeagueEntity>();
    private final Map<String, TournamentTemplateEntity> tournamentTemplates = new HashMap<String, TournamentTemplateEntity>();

    private final HashMap<String, EventEntity> events = new HashMap<String, EventEntity>();
    /**
     * Participant ids collected here stay until notifyRemovedNoDuelEventParticipants passes them
     * to MyGames.removeEvents and clears the set.
     */
    private final Set<String> removedNoDuelEventParticipants = new HashSet<String>();

    private final LeagueRowFactory leagueRowFactory = new LeagueRowFactory();

    /**
     * Builders and built models are kept side by side under the same participant id;
     * buildParticipants turns the first into the second.
     */
    private final Map<String, ParticipantModel.Builder> participantsBuilders = new HashMap<String, ParticipantModel.Builder>();
    private final Map<String, ParticipantModel> participants = new HashMap<String, ParticipantModel>();

    /**
     * Immutable after construction; merged into every settings object in getEventListDataProvider,
     * so each provider of this instance also obeys it.
     */
    private final Map<String, Object> filter;

    /**
     * A concurrent map because rebuildDataProviders writes it from a worker thread while
     * getEventListDataProvider reads and writes it on the UI thread.
     */
    private final ConcurrentHashMap<EventListDataProviderSettings, EventListDataProvider> eventListProviders
            = new ConcurrentHashMap<EventListDataProviderSettings, EventListDataProvider>();

    private LeagueListDataProvider leagueListProvider;

    /**
     * Keyed by tournament template id, not league id; each value is the set of event ids seen for
     * that template, filled in onNewEvent.
     */
    private final Map<String, Set<String>> eventsByLeagues = new HashMap<String, Set<String>>();

    /**
     * A null filter becomes an empty map. Any other filter is validated first and then copied into
     * an unmodifiable map, so later changes to the caller's map do not reach this instance.
     * Registration happens last, under the class lock.
     */
    public EventListEntity(Map<String, Object> filter) {
        if (filter == null) {
            this.filter = Collections.emptyMap();
        } else {
            eventsFilter.validateFilter(filter);
            this.filter = Collections.unmodifiableMap(new HashMap<String, Object>(filter));
        }
        synchronized (EventListEntity.class) {
            instances.put(this, null);
        }
    }

    public EventListEntity() {
        this(Collections.<String, Object>emptyMap());
    }

    /**
     * Reuses the wrapped instance's filter, which the delegated constructor validates and copies
     * again, and then links the two instances for shared league and event creation.
     */
    public EventListEntity(EventListEntity eventListEntity) {
        this(eventListEntity.filter);
        wrappedListEntity = eventListEntity;
    }

    public EventListParsedInfo getEventListParsedInfo() {
        return eventListParsedInfo;
    }

    public void setEventsPlanProvider(EventsPlanProvider eventsPlanProvider) {
        this.eventsPlanProvider = eventsPlanProvider;
    }

    /**
     * Removing a league drops it and each of its events from the maps; removing an event drops it
     * from the map and from its league's list, and with removeAlsoEmptyLeague true also drops the
     * league once no events remain. The flag is boxed, so a null value throws on unboxing as soon
     * as an event is removed. The log line is built inside the lock but written after it is
     * released.
     */
    public void removeEntities(Set<EventListParser.EventListParserParsableEntity> removedEntities, Boolean removeAlsoEmptyLeague) {
        if (!removedEntities.isEmpty()) {
            // The capacity is only a size estimate of about ten characters per removed entity; the
            // buffer grows if the ids are longer.
            StringBuffer message = new StringBuffer(removedEntities.size() * 10);
            synchronized (lock) {
                for (EventListParser.EventListParserParsableEntity entity : removedEntities) {
                    if (entity instanceof LeagueEntity) {
                        LeagueEntity removedLeague = (LeagueEntity) entity;
                        leagues.remove(removedLeague.getId());
                        logRemovedEntity(message, removedLeague);

                        // Only the events map is cleared here; the removed league's own event list
                        // is left as it is.
                        for(EventEntity removedEvent : removedLeague.getEvents()) {
                            events.remove(removedEvent.getId());
                            logRemovedEntity(message, removedEvent);
                        }
                    } else if (entity instanceof EventEntity) {
                        EventEntity removedEvent = (EventEntity) entity;
                        events.remove(removedEvent.getId());
                        LeagueEntity league = removedEvent.getLeague();
                        logRemovedEntity(message, entity);

                        // The event has to leave the league's list before the emptiness check
                        // below, otherwise a league whose last event was just removed would still
                        // count one event and be kept.
                        league.getEvents().remove(removedEvent);

                        if (removeAlsoEmptyLeague) {
                            if (removedEvent.getLeague().getEvents().size() == 0) {
                                leagues.remove(removedEvent.getLeague().getId());
                            }
                        }
                    }
                }
            }
            Kocka.log("Removed entities: " + message, Kocka.Type.WARNING);
        }
    }

    /**
     * Appends ", e(id)" for an event or ", l(id)" for a league; removing league L1 that holds
     * event E1 logs "Removed entities: , l(L1), e(E1)". Any other entity type is logged as an
     * error and contributes nothing to the message.
     */
    private void logRemovedEntity(StringBuffer message, EventListParser.EventListParserParsableEntity entity) {
        String entityTypeShort = "";
        String entityId;
        if (entity instanceof EventEntity) {
            entityTypeShort = "e";
            entityId = ((EventEntity) entity).getId();
        } else if (entity instanceof LeagueEntity) {
            entityTypeShort = "l";
            entityId = ((LeagueEntity) entity).getId();
        } else {
            Kocka.log("Unknown removed entity class " + entity.getClass() + "!", Kocka.Type.ERROR);
            return;
        }
        message.append(String.format(", %s(%s)", entityTypeShort, entityId));
    }

    public void addRemovedNoDuelEventParticipant(String participantId) {
        removedNoDuelEventParticipants.add(participantId);
    }


    public void notifyRemovedNoDuelEventParticipants() {
        MyGames.removeEvents(removedNoDuelEventParticipants);
        removedNoDuelEventParticipants.clear();
    }

    /**
     * The instances are copied under the class lock so that the restore calls run without holding
     * it; each instance then marks all of its providers for rebuild.
     */
    public static void restoreAll() {
        Set<EventListEntity> instancesCopy = new HashSet<EventListEntity>();
        synchronized (EventListEntity.class) {
            instancesCopy.addAll(instances.keySet());
        }
        for (EventListEntity eventListEntity : instancesCopy) {
            eventListEntity.requestRebuildStructure(true);
        }
    }

    /**
     * Only instances that currently hold the event in their events map have their providers marked
     * for rebuild.
     */
    public static void restoreListWithEvent(final String eventId) {
        Set<EventListEntity> eventListEntities = new HashSet<EventListEntity>();
        synchronized (EventListEntity.class) {
            eventListEntities.addAll(instances.keySet());
        }
        for (EventListEntity eventListEntity : eventListEntities) {
            if (eventListEntity.hasEvent(eventId)) {
                eventListEntity.requestRebuildStructure();
            }
        }
    }

    /**
     * For every instance holding one of the ids, restores just the providers that contain that
     * event; the set then makes sure each affected instance runs one rebuild of its restored
     * providers, even when it holds several of the ids.
     */
    public static void restoreListProvidersWithEvents(final Set<String> eventIds) {
        Set<EventListEntity> eventListEntitiesCopy = new HashSet<EventListEntity>();
        synchronized (EventListEntity.class) {
            eventListEntitiesCopy.addAll(instances.keySet());
        }
        Set<EventListEntity> rebuildNeededEventListEntities = new HashSet<EventListEntity>();
        for (EventListEntity eventListEntity : eventListEntitiesCopy) {
            for (String eventId : eventIds) {
                if (eventListEntity.hasEvent(eventId)) {
                    for (EventListDataProvider eventListDataProvider : eventListEntity.eventListProviders.values()) {
                        if (eventListDataProvider.containsEvent(eventId)) {
                            eventListDataProvider.restore();
                        }
                    }
                    rebuildNeededEventListEntities.add(eventListEntity);
                }
            }
        }
        for (EventListEntity rebuildNeededEventListEntity : rebuildNeededEventListEntities) {
            rebuildNeededEventListEntity.rebuildDataProviders(true);
        }
    }

    // presouvani z currentParsedData
    public void swapParsedData(HashSet<Sport> parsedSports) {
        // A sport listed here with no accumulated chunks is stored in parsedData with a null
        // value, because the map lookup returns null for it.
        for (Sport sport : parsedSports) {
            parsedData.put(sport, currentParsedData.get(sport));
            currentParsedData.remove(sport);
        }
    }

    // prijima data po castech v parseru (appendParsedData)
    // uklada si je do currentParsedData
    public void appendParsedData(Sport sport, String data) {
        // The first chunk for a sport starts its builder; each later chunk is appended to the same
        // builder until swapParsedData or resetParsedData removes it.
        if (!currentParsedData.containsKey(sport)) { // pri prvnim naparsovani
            currentParsedData.put(sport, new StringBuilder(data));
        } else {
            currentParsedData.get(sport).append(data);
        }
    }

    // reset jednoho prvku currentParsedData
    public void resetParsedData(Sport sport) {
        if (currentParsedData.containsKey(sport)) {
            currentParsedData.remove(sport);
        }
    }

    /**
     * Returns the live map, so callers see later swaps and any change they make lands in this
     * instance.
     */
    public HashMap<Sport, StringBuilder> getParsedData() {
        return parsedData;
    }

    public void requestRebuildStructure() {
        requestRebuildStructure(false);
    }

    /**
     * Only marks each cached provider, and the league list provider if one exists, as needing a
     * rebuild; the actual rebuild happens later in rebuildDataProviders or when a UI getter sees
     * rebuildNeeded.
     */
    public void requestRebuildStructure(boolean rebuildNow) {
        for (EventListDataProvider eventListProvider : eventListProviders.values()) {
            eventListProvider.restore();
        }

        if (leagueListProvider != null) {
            leagueListProvider.restore();
        }

    }

    /**
     * Intended for a worker thread, and a call from the UI thread only logs a warning. With
     * onlyRestored true, only providers reporting rebuildNeeded are rebuilt; with false, every
     * cached provider is rebuilt.
     */
    public void rebuildDataProviders(boolean onlyRestored) {
       if (Looper.myLooper() == Looper.getMainLooper()) {
            Kocka.log("RebuildStructure called from UI thread!", Kocka.Type.WARNING);
        }
        Map<EventListDataProviderSettings, EventListDataProvider> newRows = new HashMap<EventListDataProviderSettings, EventListDataProvider>();
        for (Map.Entry<EventListDataProviderSettings, EventListDataProvider> entry : eventListProviders.entrySet()) {
            EventListDataProviderSettings settings = entry.getKey();
            if (onlyRestored && !entry.getValue().rebuildNeeded()) {
                continue;
            }
            newRows.put(settings, buildDataProvider(settings));
        }
        // New providers are collected in a separate map and written back in one putAll, so the
        // entry set is not changed while it is being iterated.
        eventListProviders.putAll(newRows);
    }

    /**
     * The anonymous getter gives builders read access to this entity: one event by id, a snapshot
     * of all participants, or the events that pass the settings filter, sorted for those settings.
     * When the resolver has no builder for the settings, an empty provider is returned instead of
     * null.
     */
    public EventListDataProvider buildDataProvider(final EventListDataProviderSettings settings) {

        DataProviderBuilder.EventListEntityDataGetter dataGetter = new DataProviderBuilder.EventListEntityDataGetter() {
            @Override
            public EventEntity getEvent(String id) {
                return EventListEntity.this.getEvent(id);
            }

            @Override
            public Collection<ParticipantModel> getParticipants() {
                Map<String, ParticipantModel> p = new HashMap<String, ParticipantModel>();
                EventListEntity.this.getParticipants(p);
                return p.values();
            }

            @Override
            public Collection<EventEntity> getEvents() {
                List<EventEntity> events = new ArrayList<EventEntity>();
                synchronized (lock) {
                    for (EventEntity event : EventListEntity.this.events.values()) {
                        if (eventsFilter.isPassingFilter(settings.getFilter(), event)) {
                            events.add(event);
                        }
                    }
                }
                // The filtered list is a private copy, so it is sorted after the lock is released,
                // which keeps the lock held only for the filtering.
                eventsSorter.sort(events, true, settings);
                return events;
            }


        };

        EventListDataProvider eventListDataProvider = null;
        DataProviderBuilder builder = dataProviderBuilderResolver.getFor(settings);
        if (builder != null) {
            eventListDataProvider = builder.build(settings, dataGetter);
            Kocka.log("EventListDataProvider: created(" + eventListDataProvider + "), builder(" + builder.getClass() + ")");
        } else {
            eventListDataProvider = new EventListDataProviderBuilder().build();
            Kocka.log("EventListDataProvider: created(EMPTY)");
        }


        return eventListDataProvider;
    }

    /**
     * Built once and cached: it inflates the top league layout into a LinkRowHolder and adapts
     * LeagueEntity through TopLeagueLinkModelTransformer before filling.
     */
    private ConvertViewManager<LeagueEntity> getTopLeagueLinkConvertViewManager() {
        if (topLeagueLinkConvertViewManager == null) {
            TopLeagueLinkModelTransformer modelTransform = new TopLeagueLinkModelTransformer();
            TopLeagueLinkFiller viewFiller = new TopLeagueLinkFiller();
            ClassViewHolderFactory<LinkRowHolder> viewHolderFactory = new ClassViewHolderFactory<LinkRowHolder>(LinkRowHolder.class);
            InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_event_list_topleague_layout);

            ConvertViewManagerImpl convertViewManager = new ConvertViewManagerImpl(viewFiller, viewHolderFactory, viewFactory);
            topLeagueLinkConvertViewManager = new ModelTransformConvertViewManager<>(modelTransform, convertViewManager);
        }
        return topLeagueLinkConvertViewManager;
    }

    /**
     * Same construction as the top league link, but with the table footer layout,
     * RankingLinkFiller and RankingLinkModelTransformer.
     */
    private ConvertViewManager<LeagueEntity> getRankingLinkConvertViewManager() {
        if (rankingLinkConvertViewManager == null) {
            RankingLinkFiller viewFiller = new RankingLinkFiller();
            ClassViewHolderFactory<LinkRowHolder> viewHolderFactory = new ClassViewHolderFactory<LinkRowHolder>(LinkRowHolder.class);
            InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_event_list_table_foooter_layout);
            ConvertViewManagerImpl convertViewManager = new ConvertViewManagerImpl(viewFiller, viewHolderFactory, viewFactory);
            RankingLinkModelTransformer modelTransform = new RankingLinkModelTransformer();
            rankingLinkConvertViewManager = new ModelTransformConvertViewManager<>(modelTransform, convertViewManager);
        }
        return rankingLinkConvertViewManager;
    }

    /**
     * Iterates a copy of the builders because the loop writes new builders back into
     * participantsBuilders. For an id that already has a model, the build result is discarded and
     * the stored model is attached to this entity's events again. For a new id, a null build is
     * skipped; otherwise the builder is replaced by one seeded from the built model, and the model
     * is attached and stored.
     */
    public void buildParticipants() {
        synchronized (lock) {
            List<ParticipantModel.Builder> buildersCopy = new ArrayList<ParticipantModel.Builder>(participantsBuilders.values());
            for (final ParticipantModel.Builder builder : buildersCopy) {
                String participantId = builder.getId();
                if (participants.containsKey(participantId)) {
                    builder.build();
                    participants.get(participantId).appendToEvents(this);
                } else {
                    ParticipantModel participant = builder.build();
                    if (participant == null) {
                        participants.remove(participantId);
                        continue;
                    }
                    participantsBuilders.put(participantId, new ParticipantModel.Builder(participant));

                    participant.appendToEvents(this);

                    participants.put(participantId, participant);
                }
            }
        }
    }

    /**
     * Returns one builder per id, in the order of ids; a missing builder is seeded from the heap's
     * participant for that id, or from the id alone when the heap returns null.
     */
    public List<ParticipantModel.Builder> getParticipantsBuilders(final EventHeap eventHeap, final String[] ids) {
        List<ParticipantModel.Builder> builders = new ArrayList<ParticipantModel.Builder>();
        synchronized (lock) {
            for (String id : ids) {
                builders.add(getParticipantsBuilder(id, eventHeap.getParticipant(id)));
            }
            return builders;
        }
    }

    /**
     * A builder is created only on the first request for an id; later calls return that same
     * builder and ignore the participant argument.
     */
    public ParticipantModel.Builder getParticipantsBuilder(String id, ParticipantModel participant) {
        synchronized (lock) {
            if (!participantsBuilders.containsKey(id)) {
                ParticipantModel.Builder builder = participant == null ? new ParticipantModel.Builder(id) : new ParticipantModel.Builder(participant);
                participantsBuilders.put(id, builder);
            }
            return participantsBuilders.get(id);
        }
    }

    public LeagueEntity getLeague(String id) {
        synchronized (lock) {
            return leagues.get(id);
        }
    }

    /**
     * Linear scan that returns the first league whose tournament stage id matches, or null; id
     * must not be null because equals is called on it.
     */
    public LeagueEntity getLeagueByTournamentStageId(String id) {
        synchronized (lock) {
            for (LeagueEntity league : leagues.values()) {
                if (id.equals(league.getTournamentStageId())) {
                    return league;
                }
            }
            return null;
        }
    }

    /**
     * Looks in this instance first and then in the wrapped one, whose existing league is adopted
     * as the same object. If neither has it, a new league is created here and, when a wrapped
     * instance exists, registered there as well, so both lists keep sharing one object. Each
     * insertion marks the providers of the instance it was added to for rebuild.
     */
    public LeagueEntity getLeagueOrNew(String id) {
        synchronized (lock) {
            LeagueEntity league = leagues.get(id);
            if (league == null) {
                boolean built = false;
                if (wrappedListEntity != null) {
                    league = wrappedListEntity.leagues.get(id);
                    if (league != null) {
                        leagues.put(league.getId(), league);
                        requestRebuildStructure();
                        return league;
                    }
                    built = true;
                }
                league = new LeagueEntity(id, leagueSortKeyBuilder);
                leagues.put(league.getId(), league);
                requestRebuildStructure();

                if (built) {
                    wrappedListEntity.leagues.put(league.getId(), league);
                    wrappedListEntity.requestRebuildStructure();
                }
            }
            return league;
        }
    }

    public TournamentTemplateEntity getTournamentTemplate(String id) {
        synchronized (lock) {
            return tournamentTemplates.get(id);
        }
    }

    /**
     * The lookup and the insertion take the lock separately; a new template receives this entity's
     * lock so its own methods synchronize on the same monitor.
     */
    public TournamentTemplateEntity getTournamentTemplateOrNew(String id) {
        TournamentTemplateEntity entity = null;
        synchronized (lock) {
            entity = tournamentTemplates.get(id);
        }

        if (entity == null) {
            entity = new TournamentTemplateEntityImpl(id, lock);
            synchronized (lock) {
                tournamentTemplates.put(id, entity);
            }
        }

        return entity;
    }

    public EventEntity getEvent(String id) {
        synchronized (lock) {
            return events.get(id);
        }
    }

    public boolean hasEvent(String id) {
        synchronized (lock) {
            return events.containsKey(id);
        }
    }

    /**
     * Follows the same shared lookup as getLeagueOrNew. A new event is a plain EventEntity when
     * sport is null or the league is a duel league, and a NoDuelEventEntity otherwise. It is then
     * indexed by template, appended to the league model's events and given the sport id, and both
     * instances are marked for rebuild. league must be non-null whenever the event is not found.
     */
    public EventEntity getEventOrNew(String id, LeagueEntity league, Sport sport, CricketSentenceProvider cricketSentenceProvider) {
        synchronized (lock) {
            EventEntity event = events.get(id);
            if (event == null) {
                boolean built = false;
                if (wrappedListEntity != null) {
                    event = wrappedListEntity.events.get(id);
                    if (event != null) {
                        events.put(event.getId(), event);
                        requestRebuildStructure();
                        return event;
                    }
                    built = true;
                }

                if (sport == null || league.isDuel()) {
                    event = new EventEntity(id, league, cricketSentenceProvider, league.getEventLiveChecker());
                } else {
                    event = new NoDuelEventEntity(id, league, league.getEventLiveChecker());
                }

                event.setLeague(league);

                events.put(event.getId(), event);

                onNewEvent(event);
                league.getModel().events.add(event);
                if (sport != null) {
                    event.setSportId(sport.getId());
                }

                if (built) {
                    wrappedListEntity.events.put(event.getId(), event);
                    wrappedListEntity.requestRebuildStructure();
                }

                requestRebuildStructure();
            }
            return event;
        }
    }

    /**
     * The three getters below copy into the caller's map under the lock, so the caller gets a
     * snapshot it can iterate without holding the lock.
     */
    public void getEvents(Map<String, EventEntity> m) {
        synchronized (lock) {
            m.putAll(events);
        }
    }

    public void getLeagues(Map<String, LeagueEntity> m) {
        synchronized (lock) {
            m.putAll(leagues);
        }
    }

    public void getParticipants(Map<String, ParticipantModel> m) {
        synchronized (lock) {
            m.putAll(participants);
        }
    }

    /**
     * Tells every stored event which feeds produced the latest parse; the overload below does the
     * same for a single feed.
     */
    public void notifyNewDataParsedFrom(EventListFeeds eventListFeeds) {
        synchronized (lock) {
            for (EventEntity event : events.values()) {
                event.createdFromFeed(eventListFeeds);
            }
        }
    }

    public void notifyNewDataParsedFrom(Feed feed) {
        synchronized (lock) {
            for (EventEntity event : events.values()) {
                event.createdFromFeed(feed);
            }
        }
    }

    /**
     * addEvent itself never requests a rebuild, so a batch triggers exactly one rebuild request
     * after all of its events are stored.
     */
    public void addEvents(Collection<EventEntity> events) {
        for (EventEntity event : events) {
            addEvent(event);
        }
        requestRebuildStructure();
    }

    /**
     * Stores the event, indexes it by template, registers its league and tournament template, and
     * stores each of its participants, all under one lock hold.
     */
    public void addEvent(EventEntity event) {
        synchronized (lock) {
            events.put(event.getId(), event);
            onNewEvent(event);

            addLeague(event.getLeague());
            addTournamentTemplate(event.getLeague());

            for (ParticipantModel participant : event.getParticipants()) {
                addParticipant(participant);
            }
        }
    }

    private void addTournamentTemplate(LeagueEntity league) {
        getTournamentTemplateOrNew(league.getTemplateId())
                .addLeague(league);
    }

    /**
     * Only the page count is read from the parsed info; the feed argument is not used here.
     */
    public void handleEventListParsedInfo(Feed feed, EventListParsedInfo eventListParsedInfo) {
        if (eventListParsedInfo.containsInfo("KEY_PAGE_COUNT")) {
            int pageCount = NumberUtils.parseIntSafe(eventListParsedInfo.getInfo("KEY_PAGE_COUNT"));
            setPageCount(pageCount);
        }
    }

    /**
     * Forwards to the wrapped instance first, then stores the count and records it as text in this
     * instance's parsed info; a count of 3 is stored as "3".
     */
    public void setPageCount(int pageCount) {
        if (wrappedListEntity != null) {
            wrappedListEntity.setPageCount(pageCount);
        }
        this.pageCount = pageCount;
        this.eventListParsedInfo.putInfo("KEY_PAGE_COUNT", "" + pageCount);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Adds the event id to the set of its league's template id, creating the set on the first
     * event of that template; an id added twice stays in the set once.
     */
    private void onNewEvent(EventEntity eventEntity) {
        synchronized (lock) {
            String templateId = eventEntity.getLeague().getTemplateId();
            Set<String> eventIds;
            if (eventsByLeagues.containsKey(templateId)) {
                eventIds = eventsByLeagues.get(templateId);
            } else {
                eventIds = new HashSet<String>();
                eventsByLeagues.put(templateId, eventIds);
            }
            eventIds.add(eventEntity.getId());
        }
    }

    /**
     * Always replaces the stored model, but keeps an existing builder, so a builder handed out
     * earlier stays the one that buildParticipants uses.
     */
    public void addParticipant(ParticipantModel participant) {
        String participantId = participant.getId();
        participants.put(participantId, participant);
        if (!participantsBuilders.containsKey(participantId)) {
            participantsBuilders.put(participantId, new ParticipantModel.Builder(participant));
        }
    }

    public void addLeague(LeagueEntity modelLeague) {
        synchronized (lock) {
            leagues.put(modelLeague.getId(), modelLeague);
            addTournamentTemplate(modelLeague);
        }
    }

    /**
     * With no template that has leagues, it returns an empty-list message plus up to two plan
     * links, and this path needs setEventsPlanProvider to have been called first. Otherwise it
     * returns an optional all-matches link, the favourite competitions header and then one row per
     * sorted template, with a section header inserted the first time each header text appears.
     */
    private List<EventListAdapter.EventListViewListable> getSortedLeaguesList(int sportId, Sport sport) {
        List<TournamentTemplateEntity> sortedLeaguesList = getSortedTournamentTemplatesForLeaguesFragment();
        List<EventListAdapter.EventListViewListable> rows = new ArrayList<EventListAdapter.EventListViewListable>();
        if (sortedLeaguesList.isEmpty()) {
            EventsPlan eventsPlan = eventsPlanProvider.get(sport);

            // nema zadne ligy
            rows.add(new MatchesEmptyListMessage(sportId, eventsPlan, sport));
            if (eventsPlan != null) {
                boolean addSeparator = true;
                MatchesEmptyLink matchesLinkConverter = new MatchesEmptyLink();
                // The separator goes only on the first link shown: when the plan has both games,
                // the last-game link gets it and the next-game link does not; when it has only a
                // next game, that link gets it.
                if (eventsPlan.hasLastGame()) {
                    addSeparator = false;
                    addMatchesEmptyLink(rows, matchesLinkConverter, eventsPlan, sport, false, true);
                }
                if (eventsPlan.hasNextGame()) {
                    addMatchesEmptyLink(rows, matchesLinkConverter, eventsPlan, sport, true, addSeparator);
                }
            }
        } else {
            DependencyConfig dependencyConfig = DependencyConfig.forSport(sport);
            List<EventEntity> eventsCopy;
            synchronized (lock) {
                eventsCopy = new ArrayList<EventEntity>(events.values());
            }
            // The info provider is built from a copy of the events taken under the lock, so it
            // does not read the live map while it runs.
            InfoProvider tournamentTemplateInfoProvider = Dependency.getForConfig(dependencyConfig)
                    .getTournamentTemplateInfoProviderFactory()
                    .make(eventsCopy);

            ConvertViewManager<AllMatchesLinkViewModel> allMatchesConvertViewManager =
                    Dependency.getForConfig(dependencyConfig)
                            .convertViewManagerResolver()
                            .forAllMatchesLink();
            if (allMatchesConvertViewManager != null) {
                rows.add(
                        new EventListViewListableWrapper<AllMatchesLinkViewModel>(
                                EventListAdapter.ViewType.ALL_MATCHES_LINK,
                                allMatchesConvertViewManager,
                                new AllMatchesLinkViewModelImpl(sport, tournamentTemplateInfoProvider.getForAllMatches())
                        )
                );
            }

            // favourite competitions
            Set<String> sections = new HashSet<String>();
            String topLeagueName = Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS");
            rows.add(new LeagueListSectionHeader(topLeagueName, true));
            sections.add(topLeagueName);

            for (TournamentTemplateEntity tournamentTemplate : sortedLeaguesList) {
                String sectionHeaderText = getLeagueListSectionHeaderText(sport, tournamentTemplate);
                // The favourite competitions text is already in the set, so top league templates
                // never repeat that header; any other header appears once, above the first
                // template that maps to it.
                if (!sections.contains(sectionHeaderText)) {
                    rows.add(new LeagueListSectionHeader(sectionHeaderText, false));
                    sections.add(sectionHeaderText);

                }
                rows.add(leagueRowFactory.getListViewItem(tournamentTemplate, tournamentTemplateInfoProvider.getFor(tournamentTemplate.tournamentTemplateId())));
            }
        }
        return rows;
    }

    /**
     * A template whose first league is a top league goes under favourites; for a parent sport with
     * leagues, the first league's sport name is the header; everything else goes under the A to Z
     * other competitions header.
     */
    private String getLeagueListSectionHeaderText(Sport sport, TournamentTemplateEntity tournamentTemplateEntity) {
        return tournamentTemplateEntity.getFirstLeague().isTopLeague()
                ? Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS")
                : sport.isParentSport() && tournamentTemplateEntity.hasLeagues()
                    ? tournamentTemplateEntity.getFirstLeague().getSport().getName()
                    : Translate.get("TRANS_PORTABLE_OTHER_COMPETITIONS_AZ");
    }


    /**
     * Wraps one plan link as an EMPTY_LIST_LINK row; fromNow selects the next game (true) or the
     * last game (false), passed into the link model.
     */
    private void addMatchesEmptyLink(List<EventListAdapter.EventListViewListable> rows,
                                     MatchesEmptyLink matchesLinkConverter, EventsPlan eventsPlan, Sport sport, boolean fromNow, boolean addSeparator) {

        MatchesEmptyLinkModel linkModel = new MatchesEmptyLinkModel(eventsPlan, sport, fromNow, addSeparator);
        EventListAdapter.EventListViewListable row = new EventListViewListableWrapper(EventListAdapter.ViewType.EMPTY_LIST_LINK,
                matchesLinkConverter.getMatchesConvertViewManager(), linkModel);
        rows.add(row);
    }

    /**
     * Templates without leagues are left out, so an empty result here is what sends
     * getSortedLeaguesList down its empty-list branch.
     */
    private List<TournamentTemplateEntity> getSortedTournamentTemplatesForLeaguesFragment() {
        List<TournamentTemplateEntity> sortedLeaguesTemp = new ArrayList<TournamentTemplateEntity>();

        synchronized (lock) {
            for (TournamentTemplateEntity tournamentTemplateEntity : tournamentTemplates.values()) {
                if (tournamentTemplateEntity.hasLeagues()) {
                    sortedLeaguesTemp.add(tournamentTemplateEntity);
                }
            }
        }
        return sortTournamentTemplates(sortedLeaguesTemp);
    }

    /**
     * Sorts the given list in place by each template's sort key, compared with
     * LocaleStringComparator, logs every key it reads, and returns the same list object.
     */
    private List<TournamentTemplateEntity> sortTournamentTemplates(List<TournamentTemplateEntity> leaguesList) {
        Kocka.log("SORT: start");
        SortKeyProvider<String, TournamentTemplateEntity> sortKeyProvider = new SortKeyProvider<String, TournamentTemplateEntity>() {

            @Override
            public String getSortKey(TournamentTemplateEntity object) {
                String tmp = object.getSortKey();
                Kocka.log("SORT: " + tmp);
                return tmp;
            }
        };
        ListSortImpl<String, TournamentTemplateEntity> listSort = new ListSortImpl<String, TournamentTemplateEntity>(sortKeyProvider, new LocaleStringComparator());
        listSort.sort(leaguesList);
        return leaguesList;
    }

    /**
     * UI thread only, and any other thread throws IllegalAccessError. The entity filter is merged
     * into the settings before the lookup, so the settings stored as the cache key carry it. A
     * cached provider is reused unless it reports rebuildNeeded; otherwise a new one is built
     * synchronously on the UI thread and cached.
     */
    @SuppressWarnings("NullableProblems")
    public EventListAdapter.DataProvider getEventListDataProvider(EventListDataProviderSettingsImpl settings) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalAccessError("EventListDataProvider can be accessed only from ui thread");
        }

        settings.filter.putAll(filter);


        EventListDataProvider eventListDataProvider = null;
        if (eventListProviders.containsKey(settings)) {
            eventListDataProvider = eventListProviders.get(settings);
            if (eventListDataProvider.rebuildNeeded()) {
                eventListDataProvider = null; // pouzivej rovnou vestavenej build
            }
        }

        if (eventListDataProvider == null) {
            Kocka.log("EventListDataProvider: build on UI thread");
            eventListDataProvider = buildDataProvider(settings);
            eventListProviders.put(settings, eventListDataProvider);

        } else {
            Kocka.log("EventListDataProvider: from cache(" + eventListDataProvider + ")");
        }

        return eventListDataProvider;
    }

    /**
     * UI thread only. There is a single cached provider per instance, so a provider that does not
     * need a rebuild is returned whatever sportId and sport are passed; the arguments only matter
     * when a new list is built.
     */
    @SuppressWarnings("NullableProblems")
    public EventListAdapter.DataProvider getLeagueListDataProvider(int sportId, Sport sport) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalAccessError("LeagueListDataProvider can be accessed only from ui thread");
        }

        LeagueListDataProvider leagueListDataProvider = null;
        if (leagueListProvider != null && !leagueListProvider.rebuildNeeded) {
            leagueListDataProvider = leagueListProvider;
        }

        if (leagueListDataProvider == null) {
            Kocka.log("LeagueListDataProvider: build on UI thread");
            leagueListDataProvider = new LeagueListDataProvider(getSortedLeaguesList(sportId, sport));
            leagueListProvider = leagueListDataProvider;
        } else {
            Kocka.log("LeagueListDataProvider: from cache(" + leagueListDataProvider + ")");
        }

        return leagueListDataProvider;
    }

    /**
     * Not cached: builds a new provider on each call. The template with this id must exist, and
     * its first league supplies the sticky header, the optional rankings link and the closing top
     * league link, with one stage row per sorted league in between.
     */
    @SuppressWarnings("NullableProblems")
    public EventListAdapter.DataProvider getStageListDataProvider(String id, ConvertViewManager<RaceStageModel> raceStageConvertViewManager) {

        TournamentTemplateEntity tournamentTemplate = getTournamentTemplate(id);

        LeagueEntity topLeague = tournamentTemplate.getFirstLeague();

        List<EventListAdapter.EventListViewListable> rows = new ArrayList<EventListAdapter.EventListViewListable>();

        // add header
        ConvertViewManager<LeagueEntity> stickyHeaderConvertViewManager = Dependency.getForConfig(DependencyConfig.forSport(topLeague.getSport()))
                .convertViewManagerResolver()
                .forStageListLeagueHeader();
        rows.add(new EventListViewListableStickyHeaderWrapper(EventListAdapter.ViewType.LEAGUE_HEADER, stickyHeaderConvertViewManager, topLeague));

        // add stages
        List<LeagueEntity> stages = tournamentTemplate.getSortedLeagues();
        for (LeagueEntity league : stages) {
            RaceStageModel raceStageModel = Dependency.getForConfig(DependencyConfig.forSport(league.getSport())).getRaceStageModel(league);
            rows.add(new EventListViewListableResizeAbleWrapper(EventListAdapter.ViewType.STAGE_ROW, raceStageConvertViewManager, raceStageModel));
        }

        if (topLeague.hasRankingId()) {
            rows.add(new EventListViewListableWrapper(EventListAdapter.ViewType.RANKINGS_LINK, getRankingLinkConvertViewManager(), topLeague));
        }

        rows.add(new EventListViewListableWrapper(EventListAdapter.ViewType.TOP_LEAGUE_LINK, getTopLeagueLinkConvertViewManager(), topLeague));


        return new StageListDataProvider(rows);
    }

    /**
     * Both lookups below return null for an unknown template id and otherwise read from the
     * template's first league.
     */
    @Override
    public String getTournamentTemplateName(String id) {
        TournamentTemplateEntity tournamentTemplate = getTournamentTemplate(id);
        return tournamentTemplate == null ? null : tournamentTemplate.getFirstLeague().getShortName();
    }

    @Override
    public String getCountryName(String id) {
        TournamentTemplateEntity tournamentTemplate = getTournamentTemplate(id);
        return tournamentTemplate == null ? null : tournamentTemplate.getFirstLeague().getCountryName();
    }

    /**
     * Map key made of a layout and a convert view manager config; layouts are compared by identity
     * and configs by equals.
     */
    public static final class EventEntityConvertViewKey {
        private Layout layout;
        private EventListConvertViewManagerConfig convertViewManagerConfig;

        /**
         * One shared key object is reused by getFromMap so that a lookup does not allocate a new
         * key.
         */
        private static EventEntityConvertViewKey sharedInstance = new EventEntityConvertViewKey();

        public EventEntityConvertViewKey(Layout layout, EventListConvertViewManagerConfig convertViewManagerConfig) {
            this.layout = layout;
            this.convertViewManagerConfig = convertViewManagerConfig;
        }

        /**
         * Leaves both fields null; such a key becomes usable only after its fields are set, as
         * getFromMap does.
         */
        public EventEntityConvertViewKey() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventEntityConvertViewKey that = (EventEntityConvertViewKey) o;

            return layout == that.layout && convertViewManagerConfig.equals(that.convertViewManagerConfig);
        }

        @Override
        public int hashCode() {
            // Combines the two parts with the usual multiplier 31, consistent with equals, which
            // needs the layout and the config to match.
            int result = layout.hashCode();
            result = 31 * result + convertViewManagerConfig.hashCode();
            return result;
        }

        @SuppressWarnings("UnusedDeclaration")
        public static synchronized ConvertViewManager<EventEntity> getFromMap(Map<EventEntityConvertViewKey, ConvertViewManager<EventEntity>> m, Layout layout, EventListConvertViewManagerConfig convertViewManagerConfig) {
            sharedInstance.layout = layout;
            sharedInstance.convertViewManagerConfig = convertViewManagerConfig;
            return m.get(sharedInstance);
        }
    }

    /**
     * Each constant carries a type id string; getRuleForMethod joins it with a method name, so
     * integer.getRuleForMethod("getSportId") yields "int;getSportId".
     */
    public enum FilterType {
        string("String"),
        integer("int"),
        bool("boolean"),
        league("LeagueEntity"),
        leagueTemplate("LeagueEntity.template"),
        boolWithParam("boolean.withParam"),
        leagueStageId("LeagueEntity.headerId");

        private String id;

        FilterType(String id) {
            this.id = id;
        }


        public String getRuleForMethod(String methodName) {
            return id + ";" + methodName;
        }

        /**
         * Linear scan over all constants by type id; an unknown id returns null rather than
         * throwing.
         */
        public static FilterType getById(String id) {
            for (FilterType filterType : FilterType.values()) {
                if (filterType.id.equals(id)) {
                    return filterType;
                }
            }
            return null;
        }
    }
}
