/*
 * Builds and caches the view managers that turn event-list, stage-list, standings and
 * participant-page rows into views. Most managers are put together from the same parts: an
 * InflaterViewFactory that names the layout, a ClassViewHolderFactory that names the holder class,
 * and a filler, joined in a ConvertViewManagerImpl. Where the caller's model is a domain entity,
 * that manager is wrapped in a ModelTransformConvertViewManager whose transformer converts the
 * entity first. Each manager is created on its first request and stored in a field, or in a map
 * keyed by sport for team headers, so later requests on the same provider return the identical
 * instance. Public selectors pick a manager from a LeagueHeaderType, a boolean or an
 * AllMatchesLinkType, and some of their choices return null.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingListViewModelTransformer;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.country.list.CountryViewFiller;
import eu.ralravik.RalraVik_cz.view.country.list.CountryViewHolder;
import eu.ralravik.RalraVik_cz.view.country.list.LeagueCountryModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.item.MyTeamsHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.MyTeamsHeaderViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.ColumnsEventHeaderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.ColumnsEventHeaderHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.GolfHeaderRowFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.GolfHeaderRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.GolfHeaderRowModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.GolfHeaderRowSubheaderNoduelFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.HorseRacingHeaderRowFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.HorseRacingHeaderRowModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.OddSpacerFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.RacingHeaderRowFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.RacingHeaderRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.header.RacingHeaderRowModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.EventDetailLeagueViewModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewFiller;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.league.LeagueViewModel;
import eu.ralravik.RalraVik_cz.view.league.LeagueViewModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewFiller;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewHolder;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes no constructor arguments, and every cache field starts null or empty. Creating a provider
 * is therefore cheap, and only the managers that are actually requested ever get built.
 */
public class EventListItemsConvertViewProvider {

    /**
     * Team headers depend on the sport, because their transformer is constructed with it, so one
     * manager is cached per Sport key instead of in a single field. Entries are never removed from
     * this map.
     */
    private Map<Sport, ConvertViewManager<ParticipantModel>> myTeamHeaders = new HashMap<Sport, ConvertViewManager<ParticipantModel>>();

    /**
     * Cache slots for league header managers. Each stays null until its getter runs once. Slots
     * with equal configuration still hold separate instances; the stage list and horse racing
     * stage list headers are one example.
     */
    private ConvertViewManager<LeagueEntity> leagueHeaderConvertView;
    private ConvertViewManager<LeagueEntity> horseRacingLeagueHeaderConvertView;
    private ConvertViewManager<LeagueEntity> myGamesHorseRacingLeagueHeaderConvertView;
    private ConvertViewManager<LeagueEntity> stageListLeagueHeader;
    /**
     * The only league header cached for EventEntity input. Its getter builds it with its own
     * transformer rather than through makeLeagueHeader.
     */
    private ConvertViewManager<EventEntity> eventDetailLeagueHeader;
    private ConvertViewManager<LeagueEntity> horseRacingStageListLeagueHeader;

    private ConvertViewManager<LeagueEntity> racingEventDetailHeaderConvertView;
    private ConvertViewManager<LeagueEntity> golfEventDetailHeaderConvertView;
    private ConvertViewManager<LeagueEntity> horseRacingHeaderConvertView;
    private ConvertViewManager<LeagueEntity> columnsEventHeaderConvertView;
    private ConvertViewManager<LeagueEntity> golfEventDetailHeaderConvertViewNoduel;
    private ConvertViewManager<LeagueEntity> myGamesLeagueHeaderConvertView;
    private ConvertViewManager<LeagueEntity> myTeamsLeagueHeaderConvertView;
    private ConvertViewManager<StandingLeagueModel> standingsLeagueListHeader;
    private ConvertViewManager<RaceStageModel> raceStageConvertViewManager;
    /**
     * Declared with the concrete implementation type, while its getter hands it out as the
     * ConvertViewManager interface.
     */
    private ConvertViewManagerImpl<RaceStageHolder, RaceStageModel> winterSportsStageConvertViewManager;

    private ConvertViewManager<LeagueEntity> participantPageLeagueHeaderConvertView;
    private ConvertViewManager<LeagueEntity> firstParticipantPageLeagueHeader;
    private ConvertViewManager<AllMatchesLinkViewModel> allMatchesLinkConvertViewManager;
    private ConvertViewManager<StandingLeagueModel> standingStageListLeagueHeader;

    /**
     * Maps a header type to its sub-header row manager. Golf, no-duel golf, racing and horse
     * racing each get their own manager. All nine ski jumping, biathlon, cross-country, alpine
     * skiing and points-rides types share the single columns manager. Any other constant falls out
     * of the switch and yields null, so callers must treat null as no sub-header row. A null
     * argument throws NullPointerException from the enum switch.
     */
    public ConvertViewManager<LeagueEntity> getEventListSubHeaderRow(LeagueHeaderType leagueHeaderType) {
        switch (leagueHeaderType) {
            case GOLF:
                return getGolfEventListSubHeaderRow();
            case GOLF_NODUEL:
                return getGolfEventListSubHeaderRowNoduel();

            case RACING:
                return getRacingEventListSubHeaderRow();
            case HORSE_RACING:
                return getHorseRacingEventListSubHeaderRow();

            case SKIJUMP_FIRST_LENGTH_POINTS:
            case SKIJUMP_SECOND_LENGTH_POINTS:
            case SKIJUMP_ONE_LENGTH_POINTS:
            case SKIJUMP_TWO_LENGTH_POINTS:
            case SKIJUMP_JUMPS_COUNT_POINTS:
            case BIATHLON_SHOOTING_TIME:
            case CROSSCOUNTRY_TIME:
            case ALPINESKIING_TIME:
            case POINTS_RIDES:
                return getColumnsEventListSubHeaderRow();
        }
        // Reached for every constant without a case above, for example MYTEAMS_LEAGUE.
        return null;
    }

    /**
     * Only HORSE_RACING changes the result: it gets short names and stage time. Every other type
     * shares the plain header built with default builder settings.
     */
    public ConvertViewManager<LeagueEntity> getEventListLeagueHeader(LeagueHeaderType leagueHeaderType) {
        switch (leagueHeaderType) {
            case HORSE_RACING:
                return getHorseRacingEventListLeagueHeader();
            default:
                return getEventListLeagueHeader();
        }
    }

    /**
     * My-games headers ignore popularity in all three branches. HORSE_RACING adds short names and
     * a stage time, MYTEAMS_LEAGUE adds short names and a background without top border, and
     * everything else uses the plain ignore-popular header.
     */
    public ConvertViewManager<LeagueEntity> getMyGamesEventListLeagueHeader(LeagueHeaderType leagueHeaderType) {
        switch (leagueHeaderType) {
            case HORSE_RACING:
                return getMyGamesHorseRacingEventListLeagueHeader();
            case MYTEAMS_LEAGUE:
                return getMyTeamsEventListLeagueHeader();
            default:
                return getMyGamesEventListLeagueHeader();
        }
    }

    /**
     * Both branches build their header with the same transformer options (short name only). They
     * are cached in separate fields, so the two types never share an instance.
     */
    public ConvertViewManager<LeagueEntity> getStageListLeagueHeader(LeagueHeaderType leagueHeaderType) {
        switch (leagueHeaderType) {
            case HORSE_RACING:
                return getHorseRacingStageListLeagueHeader();
            default:
                return getStageListLeagueHeader();
        }
    }


    /**
     * Racing sub-header: RacingHeaderRowFiller is given an OddSpacerFiller, and
     * RacingHeaderRowModelTransformer converts the LeagueEntity before the inner manager fills the
     * row.
     */
    private ConvertViewManager<LeagueEntity> getRacingEventListSubHeaderRow() {
        if (racingEventDetailHeaderConvertView == null) {
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(
                    R.layout.fragment_event_list_racing_header);
            final RacingHeaderRowFiller filler =
                    new RacingHeaderRowFiller(new OddSpacerFiller());
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(RacingHeaderRowHolder.class);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final RacingHeaderRowModelTransformer modelTransformer =
                    new RacingHeaderRowModelTransformer();
            // Wrapping puts the transformer in front of the inner manager. Callers pass a
            // LeagueEntity, while the filler receives the transformed model.
            racingEventDetailHeaderConvertView =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return racingEventDetailHeaderConvertView;
    }

    /**
     * Golf and no-duel golf use the same layout, holder class and transformer. The only difference
     * is the flag given to GolfHeaderRowSubheaderNoduelFiller: false here and true in the no-duel
     * getter.
     */
    private ConvertViewManager<LeagueEntity> getGolfEventListSubHeaderRow() {
        if(golfEventDetailHeaderConvertView==null){
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(
                    R.layout.fragment_event_list_golf_no_duel_header);
            final GolfHeaderRowFiller filler =
                    new GolfHeaderRowFiller(new OddSpacerFiller(), new GolfHeaderRowSubheaderNoduelFiller(false));
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(GolfHeaderRowHolder.class);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final GolfHeaderRowModelTransformer modelTransformer =
                    new GolfHeaderRowModelTransformer();
            golfEventDetailHeaderConvertView =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return golfEventDetailHeaderConvertView;
    }

    /**
     * Same assembly as the golf getter with the subheader filler flag set to true. It is kept in
     * its own field, so the two flag settings always live in different instances.
     */
    private ConvertViewManager<LeagueEntity> getGolfEventListSubHeaderRowNoduel() {
        if(golfEventDetailHeaderConvertViewNoduel==null){
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(
                    R.layout.fragment_event_list_golf_no_duel_header);
            final GolfHeaderRowFiller filler =
                    new GolfHeaderRowFiller(new OddSpacerFiller(), new GolfHeaderRowSubheaderNoduelFiller(true));
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(GolfHeaderRowHolder.class);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final GolfHeaderRowModelTransformer modelTransformer =
                    new GolfHeaderRowModelTransformer();
            golfEventDetailHeaderConvertViewNoduel =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return golfEventDetailHeaderConvertViewNoduel;
    }

    /**
     * Selects between two stage managers that are configured identically (same filler setting,
     * holder class and layout) but cached apart. Winter-sport and other stage rows therefore keep
     * separate instances. These managers take RaceStageModel directly, with no transformer in
     * front.
     */
    public ConvertViewManager<RaceStageModel> getEventListLeagueStage(boolean isWinterSport){
        if(isWinterSport){
            return getWinterSportsEventListLeagueStage();
        }
        return getRaceEventListLeagueStage();
    }

    private ConvertViewManager<RaceStageModel> getRaceEventListLeagueStage(){
        if(raceStageConvertViewManager==null){
            final RaceStageHolderFiller filler =
                    new RaceStageHolderFiller();
            // The filler exists only inside this block, so this is the one place its main-stage
            // status setting is made before the manager starts using it.
            filler.setFillStageStatusForMainStage(true);

            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(RaceStageHolder.class);
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(R.layout.fragment_stage_row);

            raceStageConvertViewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
        }
        return raceStageConvertViewManager;
    }



    private ConvertViewManager<RaceStageModel> getWinterSportsEventListLeagueStage(){
        if(winterSportsStageConvertViewManager==null) {
            final RaceStageHolderFiller filler =
                    new RaceStageHolderFiller();
            // Same setting as the race stage filler, so the two stage managers fill rows the same
            // way.
            filler.setFillStageStatusForMainStage(true);
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(RaceStageHolder.class);
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(R.layout.fragment_stage_row);
            winterSportsStageConvertViewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
        }
        return winterSportsStageConvertViewManager;
    }

    /**
     * Horse racing pairs its own layout, filler and transformer with the same
     * RacingHeaderRowHolder class that the racing row uses.
     */
    private ConvertViewManager<LeagueEntity> getHorseRacingEventListSubHeaderRow() {
        if(horseRacingHeaderConvertView==null){
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(
                    R.layout.fragment_event_list_horse_racing_header);
            final HorseRacingHeaderRowFiller filler =
                    new HorseRacingHeaderRowFiller(new OddSpacerFiller());
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(RacingHeaderRowHolder.class);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final HorseRacingHeaderRowModelTransformer modelTransformer =
                    new HorseRacingHeaderRowModelTransformer();
            horseRacingHeaderConvertView =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return horseRacingHeaderConvertView;
    }

    /**
     * Columns sub-header shared by the nine columnar header types. Unlike the other rows, its
     * inflater factory receives the flColumns container id and a second column layout in addition
     * to the row layout. The model transformer is the racing one, so this row gets the same view
     * model type as the racing row.
     */
    private ConvertViewManager<LeagueEntity> getColumnsEventListSubHeaderRow() {
        if(columnsEventHeaderConvertView==null){
            final InflaterViewFactory inflaterFactory = new InflaterViewFactory(
                    R.layout.fragment_event_list_header_columns, R.id.flColumns, R.layout.fragment_event_list_header_columns_cols);
            final ColumnsEventHeaderFiller filler =
                    new ColumnsEventHeaderFiller(new OddSpacerFiller());
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(ColumnsEventHeaderHolder.class);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final RacingHeaderRowModelTransformer modelTransformer =
                    new RacingHeaderRowModelTransformer();
            columnsEventHeaderConvertView =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return columnsEventHeaderConvertView;
    }

    /**
     * Short-name header for stage lists. Its configuration is identical to the horse racing stage
     * list header below.
     */
    private ConvertViewManager<LeagueEntity> getStageListLeagueHeader() {
        if (stageListLeagueHeader == null) {
            stageListLeagueHeader = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().setUseShortName(true).build());
        }
        return stageListLeagueHeader;
    }

    private ConvertViewManager<LeagueEntity> getHorseRacingStageListLeagueHeader() {
        if (horseRacingStageListLeagueHeader == null) {
            horseRacingStageListLeagueHeader = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().setUseShortName(true).build());
        }
        return horseRacingStageListLeagueHeader;
    }

    /**
     * Default builder settings, shared by every event list league header type except horse racing.
     */
    private ConvertViewManager<LeagueEntity> getEventListLeagueHeader() {
        if (leagueHeaderConvertView == null) {
            leagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().build());
        }
        return leagueHeaderConvertView;
    }

    /**
     * Short name plus stage time, without the explicit time format that the my-games horse racing
     * variant passes.
     */
    private ConvertViewManager<LeagueEntity> getHorseRacingEventListLeagueHeader() {
        if (horseRacingLeagueHeaderConvertView == null) {
            horseRacingLeagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().setUseShortName(true).setUseStageTime(true).build());
        }
        return horseRacingLeagueHeaderConvertView;
    }

    /**
     * Ignores popularity but keeps the default name and time settings. Used for every my-games
     * type other than horse racing and my-teams.
     */
    private ConvertViewManager<LeagueEntity> getMyGamesEventListLeagueHeader() {
        if (myGamesLeagueHeaderConvertView == null) {
            myGamesLeagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
        }
        return myGamesLeagueHeaderConvertView;
    }

    /**
     * Combines short names, stage time and ignore-popular with an explicit stage time format
     * string. No other header in this provider sets a format.
     */
    private ConvertViewManager<LeagueEntity> getMyGamesHorseRacingEventListLeagueHeader() {
        if (myGamesHorseRacingLeagueHeaderConvertView == null) {
            myGamesHorseRacingLeagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder()
                            .setIgnorePopular(true)
                            .setUseShortName(true)
                            .setUseStageTime(true)
                            .setStageTimeFormat("dd.MM. HH:mm")
                            .build());
        }
        return myGamesHorseRacingLeagueHeaderConvertView;
    }

    /**
     * Short names and a background without top border, on top of ignoring popularity.
     */
    private ConvertViewManager<LeagueEntity> getMyTeamsEventListLeagueHeader() {
        if (myTeamsLeagueHeaderConvertView == null) {
            myTeamsLeagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder()
                            .setIgnorePopular(true)
                            .setUseShortName(true)
                            .setUseBackgroundWithoutTopBorder(true)
                            .build());
        }
        return myTeamsLeagueHeaderConvertView;
    }

    /**
     * Built with the same builder options as the plain my-games header, but cached as a separate
     * instance.
     */
    public ConvertViewManager<LeagueEntity> getParticipantPageLeagueHeader() {
        if (participantPageLeagueHeaderConvertView == null) {
            participantPageLeagueHeaderConvertView = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
        }
        return participantPageLeagueHeaderConvertView;
    }

    /**
     * Differs from the participant page header only by the background without top border.
     */
    public ConvertViewManager<LeagueEntity> getFirstParticipantPageLeagueHeader() {
        if (firstParticipantPageLeagueHeader == null) {
            firstParticipantPageLeagueHeader = makeLeagueHeader(
                    new LeagueViewModelTransformer.Builder()
                            .setIgnorePopular(true)
                            .setUseBackgroundWithoutTopBorder(true)
                            .build());
        }
        return firstParticipantPageLeagueHeader;
    }

    /**
     * Shared assembly for league headers. Every call builds a new filler, holder factory and
     * inflater for fragment_event_list_league_layout, so each cached header owns its own chain and
     * only the transformer varies. The generic T lets the same code serve the LeagueEntity
     * transformers and the StandingLeagueModel transformer used for standings stage lists. It
     * caches nothing itself; each caller stores the result in its own field.
     */
    private <T extends Object> ConvertViewManager<T> makeLeagueHeader(
            ModelTransformer<T, LeagueViewModel> transformer) {

        final LeagueHeaderViewFiller filler =
                new LeagueHeaderViewFiller();
        final ClassViewHolderFactory holderFactory =
                new ClassViewHolderFactory<>(LeagueHeaderViewHolder.class);
        final InflaterViewFactory inflaterFactory =
                new InflaterViewFactory(R.layout.fragment_event_list_league_layout);

        final ConvertViewManagerImpl viewManager =
                new ConvertViewManagerImpl<>(
                        filler, holderFactory, inflaterFactory);

        return new ModelTransformConvertViewManager<>(
                transformer, viewManager);
    }

    /**
     * Uses the same layout, holder class and filler as makeLeagueHeader, but takes an EventEntity,
     * which EventDetailLeagueViewModelTransformer converts before filling.
     */
    public ConvertViewManager<EventEntity> getEventDetailLeagueHeader() {
        if (eventDetailLeagueHeader == null) {
            final LeagueHeaderViewFiller filler =
                    new LeagueHeaderViewFiller();
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(LeagueHeaderViewHolder.class);
            final InflaterViewFactory inflaterFactory =
                    new InflaterViewFactory(R.layout.fragment_event_list_league_layout);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);
            final EventDetailLeagueViewModelTransformer modelTransformer =
                    new EventDetailLeagueViewModelTransformer();
            eventDetailLeagueHeader =
                    new ModelTransformConvertViewManager<>(
                            modelTransformer, viewManager);
        }
        return eventDetailLeagueHeader;
    }

    /**
     * Standings league list header built from the country row parts: CountryViewFiller,
     * CountryViewHolder and layout_standing_country. LeagueCountryModelTransformer converts each
     * StandingLeagueModel before the row is filled.
     */
    public ConvertViewManager<StandingLeagueModel> getStandingsLeagueListHeader() {
        if(standingsLeagueListHeader==null){
            final CountryViewFiller filler = new CountryViewFiller();
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(CountryViewHolder.class);
            final InflaterViewFactory inflaterFactory =
                    new InflaterViewFactory(R.layout.layout_standing_country);

            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);

            final LeagueCountryModelTransformer modelTransformer =
                    new LeagueCountryModelTransformer();
            standingsLeagueListHeader = new ModelTransformConvertViewManager<>(modelTransformer, viewManager);
        }
        return standingsLeagueListHeader;
    }

    /**
     * Checks the map before building, so each Sport gets exactly one manager per provider, created
     * with a transformer bound to that sport. A null sport is accepted as an ordinary HashMap key.
     * The final get returns the stored manager whether it was just created or cached earlier.
     */
    public ConvertViewManager<ParticipantModel> getMyTeamHeader(Sport sport) {
        if(!myTeamHeaders.containsKey(sport)){
            final MyTeamsHeaderViewModelTransformer modelTransformer =
                    new MyTeamsHeaderViewModelTransformer(sport);
            final MyTeamsHeaderViewHolderFiller filler =
                    new MyTeamsHeaderViewHolderFiller();
            final ClassViewHolderFactory holderFactory =
                    new ClassViewHolderFactory<>(MyTeamsHeaderViewHolder.class);
            final InflaterViewFactory inflaterFactory =
                    new InflaterViewFactory(R.layout.fragment_event_list_team_layout);
            final ConvertViewManagerImpl viewManager =
                    new ConvertViewManagerImpl<>(
                            filler, holderFactory, inflaterFactory);

            myTeamHeaders.put(sport, new ModelTransformConvertViewManager<>(
                    modelTransformer, viewManager));
        }
        return myTeamHeaders.get(sport);
    }

    /**
     * STANDARD returns a manager that is built once and then cached. NONE returns null, meaning no
     * link row. Any other value throws IllegalArgumentException naming the type. No transformer
     * wraps this manager, so callers pass AllMatchesLinkViewModel directly.
     */
    public ConvertViewManager<AllMatchesLinkViewModel> getAllMatchesLink(AllMatchesLinkType type) {
        switch (type) {
            case STANDARD:
                if(allMatchesLinkConvertViewManager==null){
                    final AllMatchesLinkViewFiller filler =
                            new AllMatchesLinkViewFiller();
                    final ClassViewHolderFactory holderFactory =
                            new ClassViewHolderFactory<>(
                                    AllMatchesLinkViewHolder.class);
                    final InflaterViewFactory inflaterFactory =
                            new InflaterViewFactory(R.layout.fragment_league_list_all_matches_layout);
                    allMatchesLinkConvertViewManager =
                            new ConvertViewManagerImpl<>(
                                    filler, holderFactory, inflaterFactory);
                }
                return allMatchesLinkConvertViewManager;
            case NONE:
                return null;
            default:
                throw new IllegalArgumentException("Invalid allMatchesLinkType '" + type + "'");
        }
    }

    /**
     * Feeds StandingLeagueModel through makeLeagueHeader with a StandingListViewModelTransformer,
     * so standings stage lists use the same league header layout, holder and filler as the event
     * lists.
     */
    public ConvertViewManager<StandingLeagueModel> getStandingsStageListLeagueHeader() {
        if (standingStageListLeagueHeader == null) {
            standingStageListLeagueHeader = makeLeagueHeader(
                    new StandingListViewModelTransformer.Builder().build());
        }
        return standingStageListLeagueHeader;
    }

}
