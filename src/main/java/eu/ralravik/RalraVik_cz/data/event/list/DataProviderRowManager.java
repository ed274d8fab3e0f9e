/*
 * Appends the rows of an event list (league headers and subheaders, events, link rows, sport
 * section headers and empty-list messages) to an EventListDataProviderBuilder, pairing each row's
 * model with the ConvertViewManager that renders it. Link, section and empty-message managers are
 * built lazily on first use and then reused by this instance. Event managers are cached in a map
 * keyed by layout and view-manager config, so events sharing both get one manager. League header
 * and subheader managers are looked up through the sport's dependency resolver on every call
 * rather than cached here. The builder numbers rows in call order, so callers fix the list order
 * by the order of these add calls.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.view.event.list.item.EmptyListMessageFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.SportSectionFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.SportSectionHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.LinkRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingsLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewPassHolderFactory;

import java.util.HashMap;
import java.util.Map;

public class DataProviderRowManager {

    /**
     * Each link manager stays null until its private getter first runs, and that getter builds it
     * once for this instance.
     */
    private ConvertViewManager<LeagueEntity> standingsLinkConvertViewManager;
    private ConvertViewManager<LeagueEntity> rankingLinkConvertViewManager;
    private ConvertViewManager<LeagueEntity> topLeagueLinkConvertViewManager;

    /**
     * Built on the first addSectionToList call that passes its guard.
     */
    private ConvertViewManager<Sport> sportSectionConvertView;

    // to have only one instance of same EventCvmMap
    private final Map<EventListEntity.EventEntityConvertViewKey, ConvertViewManager<EventEntity>>
            eventsConvertViewManagerMap = new HashMap<>();

    /**
     * Built by addEmptyListMessage on first use and shared by every later empty-message row.
     */
    private ConvertViewManager<String> emptyListMessageConvertViewManager;

    /**
     * Wraps the league in a standings-link row, reusing one lazily built manager.
     */
    public void addStandingsLinkToList(EventListDataProviderBuilder builder, LeagueEntity league) {
        builder.add( EventListAdapter.ViewType.STANDINGS_LINK, league, getStandingsLinkConvertViewManager() );
    }

    public void addRankingLinkToList(EventListDataProviderBuilder builder,LeagueEntity league) {
        builder.add( EventListAdapter.ViewType.RANKINGS_LINK, league, getRankingLinkConvertViewManager() );
    }

    /**
     * The manager comes from the dependency config of the league's sport and is held as a raw
     * type, so the compiler does not check that it accepts a LeagueEntity.
     */
    public void addLeagueRow(EventListDataProviderBuilder builder, LeagueEntity league) {
        ConvertViewManager ldCvm = Dependency.getForConfig(
                DependencyConfig.forSport(league.getSport()))
                .convertViewManagerResolver().forEventListLeagueHeader();

        builder.add( EventListAdapter.ViewType.LEAGUE_HEADER, league, ldCvm );
    }

    /**
     * Prefers a column-based subheader manager chosen by the league's layout type and its stage
     * layout, which depends on the stage type id and the national flag. If the layout type, the
     * stage layout or the resolved manager is null, it falls back to the simple subheader row. The
     * result can still be null if the resolver returns null, which addSubheaderForLeague checks.
     */
    public ConvertViewManager<LeagueEntity> getSubheaderForLeague(LeagueEntity league) {
        ConvertViewManager<LeagueEntity> ld = null;


        EventListLayoutType eventListLayoutType
                 = league.getDependencyResolver().getEventListLayoutType(league.getEventLayoutTypeId());
        if (eventListLayoutType != null) {
            EventListLayoutType.LayoutType stageLayout = eventListLayoutType.getStageLayout(
                    league.getModel().stageTypeId, league.isNational());
            if (stageLayout != null) {
                ld = league.getDependencyResolver().convertViewManagerResolver()
                        .forEventListSubHeaderRowColumns(stageLayout.getLeagueHeaderType());
            }
        }

        // can use simple row
        if (ld == null) {
            ld = league.getDependencyResolver().convertViewManagerResolver().forEventListSubHeaderRow();
        }

        return ld;
    }

    /**
     * Looks up a cached manager for the event's layout and config, and on a miss creates one and
     * stores it. It then adds the event as a row typed by its layout and records its id. For
     * example, with three events sharing one layout and config, only the first creates and logs a
     * manager and the next two reuse it.
     */
    public void addEventToProvider(EventListDataProviderBuilder builder, EventEntity event, EventListConvertViewManagerConfig viewManagerConfig) {
        Layout layout = event.getLayout(viewManagerConfig);

        ConvertViewManager cvm = EventListEntity.EventEntityConvertViewKey
                .getFromMap(eventsConvertViewManagerMap, layout, viewManagerConfig);

        // initialize CVMap to not create new same one on next event but use this one
        if (cvm==null) {
            // The key uses the same layout and config as the getFromMap lookup above, so later
            // events with that pair find this entry.
            EventListEntity.EventEntityConvertViewKey k = new EventListEntity.EventEntityConvertViewKey(layout, viewManagerConfig);

            cvm = layout.makeConvertViewManager(viewManagerConfig);

            Kocka.log("Create convertViewManager for layout: '" + layout + "' config: '"
                + viewManagerConfig + "'");

            eventsConvertViewManagerMap.put(k, cvm);
        }

        // adding convert View manager
        builder.add( layout.getType(), event, cvm );

        // adding eventId
        builder.addEventId(event.getId());
    }


    public void addTopLeagueLinkToList(EventListDataProviderBuilder builder, LeagueEntity entity) {
        builder.add( EventListAdapter.ViewType.TOP_LEAGUE_LINK, entity, getTopLeagueLinkConvertViewManager() );
    }


    /**
     * Chooses the message in order: an explicit message from the settings, otherwise translation 8
     * of the settings' sport. When both the message and the sport are null, it logs an error and
     * adds no row.
     */
    public void addListEmptyMessage(EventListDataProviderSettings settings, EventListDataProviderBuilder builder) {
        String emptyMessage = null;
        if(settings.getEmptyMessage() != null){
            emptyMessage = settings.getEmptyMessage();
        } else if(settings.getSport() == null){
            Kocka.log("LiveMatchesEmptyListMessage cannot be added to list - EventListDataProviderSettingsImpl.sport is null!",
                    Kocka.Type.ERROR);
        } else {
            emptyMessage = settings.getSport().getTrans(8);
        }

        if(emptyMessage != null){
            addEmptyListMessage(builder, emptyMessage);
        }
    }

    /**
     * The filler, view-holder factory and layout inflater form the base manager. The wrapping
     * ModelTransformConvertViewManager turns the LeagueEntity into the filler's model through
     * RankingLinkModelTransformer first.
     */
    private ConvertViewManager<LeagueEntity> getRankingLinkConvertViewManager() {
        if(rankingLinkConvertViewManager == null) {
            RankingLinkFiller filler = new RankingLinkFiller();
            ClassViewHolderFactory holderFactory
                    = new ClassViewHolderFactory<>(LinkRowHolder.class);
            InflaterViewFactory viewInflaterFactory
                    = new InflaterViewFactory( R.layout.fragment_event_list_table_foooter_layout);
            ConvertViewManagerImpl cvm
                    = new ConvertViewManagerImpl<>(filler, holderFactory, viewInflaterFactory);
            RankingLinkModelTransformer leagueEntityTransformer
                    = new RankingLinkModelTransformer();
            rankingLinkConvertViewManager = new ModelTransformConvertViewManager<>(
                    leagueEntityTransformer, cvm);
        }
        return rankingLinkConvertViewManager;
    }


    /**
     * Built like the ranking link manager, with the standings link transformer.
     */
    private ConvertViewManager<LeagueEntity> getStandingsLinkConvertViewManager() {
        if(standingsLinkConvertViewManager == null) {
            ConvertViewManagerImpl cvm = new ConvertViewManagerImpl<>(new RankingLinkFiller(),
                    new ClassViewHolderFactory<>(LinkRowHolder.class),
                    new InflaterViewFactory( R.layout.fragment_event_list_table_foooter_layout));
            standingsLinkConvertViewManager = new ModelTransformConvertViewManager<>(
                    new StandingsLinkModelTransformer(), cvm);
        }
        return standingsLinkConvertViewManager;
    }


    /**
     * Same structure as the ranking link manager, but with its own transformer, filler and
     * top-league layout, while keeping LinkRowHolder.
     */
    private ConvertViewManager<LeagueEntity> getTopLeagueLinkConvertViewManager() {
        if(topLeagueLinkConvertViewManager == null) {
            TopLeagueLinkModelTransformer leagueEntityTransformer
                    = new TopLeagueLinkModelTransformer();
            TopLeagueLinkFiller filler = new TopLeagueLinkFiller();
            ClassViewHolderFactory holderFactory
                    = new ClassViewHolderFactory<>(LinkRowHolder.class);
            InflaterViewFactory viewInflaterFactory
                    = new InflaterViewFactory( R.layout.fragment_event_list_topleague_layout);
            ConvertViewManagerImpl cvm
                    = new ConvertViewManagerImpl<>(filler, holderFactory, viewInflaterFactory);
            topLeagueLinkConvertViewManager = new ModelTransformConvertViewManager<>(
                    leagueEntityTransformer, cvm);
        }
        return topLeagueLinkConvertViewManager;
    }


    /**
     * Adds the header only when SportSectionViewFiller.canAddSectionView() is true or the sport
     * has child sports. Because of short-circuiting, sport is dereferenced only when that first
     * check is false.
     */
    public void addSectionToList(Sport sport, EventListDataProviderBuilder builder) {
        if (SportSectionViewFiller.canAddSectionView() || !sport.getChildrenSports().isEmpty()) {

            if (sportSectionConvertView == null) {
                SportSectionFiller filler = new SportSectionFiller();
                ClassViewHolderFactory holderFactory
                        = new ClassViewHolderFactory<>(SportSectionHolder.class);
                InflaterViewFactory viewInflaterFactory
                        = new InflaterViewFactory(R.layout.fragment_event_list_sport_layout);
                sportSectionConvertView = new ConvertViewManagerImpl<>(filler, holderFactory, viewInflaterFactory);
            }

            builder.add(EventListAdapter.ViewType.SPORT_SECTION_HEADER, sport, sportSectionConvertView);
        }
    }

    /**
     * The message string itself is the row model, and all empty-message rows share one lazily
     * built manager.
     */
    public void addEmptyListMessage(EventListDataProviderBuilder builder, String emptyMessage) {
        if (emptyListMessageConvertViewManager == null) {
            emptyListMessageConvertViewManager = new ConvertViewManagerImpl<>(new EmptyListMessageFiller(),
                    new ViewPassHolderFactory<>() ,
                    new InflaterViewFactory( R.layout.fragment_event_list_empty_layout));
        }

        builder.add(EventListAdapter.ViewType.EMPTY_LIST_MESSAGE, emptyMessage, emptyListMessageConvertViewManager );
    }

    /**
     * Every subheader is added with the NO_DUEL_GOLF_HEADER view type whichever manager was
     * chosen, and no row is added when no manager was found.
     */
    public void addSubheaderForLeague(EventListDataProviderBuilder builder, LeagueEntity league) {

        ConvertViewManager<LeagueEntity> ld = getSubheaderForLeague(league);

        if (ld != null) {
            builder.add(EventListAdapter.ViewType.NO_DUEL_GOLF_HEADER, league, ld);
        }
    }
}
