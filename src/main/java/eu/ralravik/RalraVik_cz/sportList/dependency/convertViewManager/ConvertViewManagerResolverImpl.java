/*
 * Resolves each row or header type to a concrete ConvertViewManager for one sport, using the
 * settings fixed at construction. The constructor stores the header types, flags and resource set,
 * and creates one instance of each provider class. Nearly every method forwards to one of these
 * providers with the matching stored setting. Two methods do more: the event detail header first
 * asks the per-sport dependency config for a race stage layout, and team member rows can be
 * wrapped with a click filler that navigates to a participant page. All state is final, so results
 * depend only on the constructor arguments and the call arguments.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HighlightConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.LineupConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.LineupResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.ScratchConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.AllMatchesLinkType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.team.ClickPlayersRowViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.team.ParticipantPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoConvertViewProvider;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoType;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

public class ConvertViewManagerResolverImpl implements ConvertViewManagerResolver {

    /**
     * The providers are created once in the constructor and shared by every manager request on
     * this instance.
     */
    private final HeaderConvertViewProvider headerConvertViewProvider;
    private final EventListItemsConvertViewProvider eventListItemsConvertViewProvider;
    private final HeaderViewType eventDetailHeaderViewType;
    private final LineupConvertViewProvider lineupConvertViewProvider;
    private final ScratchConvertViewProvider scratchConvertViewProvider;
    private final ResourceSet resourceSet;
    /**
     * Cached from resourceSet at construction; lineup fields and players rows depend on it, so
     * later changes inside resourceSet do not reach them.
     */
    private final LineupResourceSet lineupType;
    private final ParticipantPageInfoConvertViewProvider participantPageInfoConvertViewProvider;
    private final ParticipantPageInfoType participantPageInfoType;
    /**
     * Default header variant for the event list, league, my games and stage list headers.
     */
    private final LeagueHeaderType eventListleagueHeaderType;
    private final AllMatchesLinkType allMatchesLinkType;
    /**
     * Passed through to the provider when building race stage rows in the event list.
     */
    private final boolean hasEventStageNameInOverallStage;
    /**
     * Selects between plain lineup rows and clickable team member rows in forTeamMemberPlayersRow.
     */
    private final boolean teamMemberProfileEnabled;
    private final HighlightConvertViewProvider highlightConvertViewProvider;
    private final Sport sport;

    /**
     * The parameter eventDetailRaceLayoutType is stored as eventDetailHeaderViewType, which is
     * only the fallback header used when no race layout is configured.
     */
    public ConvertViewManagerResolverImpl(
            HeaderViewType eventDetailRaceLayoutType,
            LeagueHeaderType eventListleagueHeaderType,
            ResourceSet resourceSet,
            ParticipantPageInfoType participantPageInfoType,
            Sport sport,
            AllMatchesLinkType allMatchesLinkType,
            boolean hasEventStageNameInOverallStage,
            boolean teamMemberProfileEnabled
    ) {
        this.eventDetailHeaderViewType = eventDetailRaceLayoutType;
        this.eventListleagueHeaderType = eventListleagueHeaderType;
        this.sport = sport;
        this.allMatchesLinkType = allMatchesLinkType;
        this.hasEventStageNameInOverallStage = hasEventStageNameInOverallStage;
        this.teamMemberProfileEnabled = teamMemberProfileEnabled;
        this.headerConvertViewProvider = new HeaderConvertViewProvider();
        this.eventListItemsConvertViewProvider = new EventListItemsConvertViewProvider();
        this.lineupConvertViewProvider = new LineupConvertViewProvider();
        this.scratchConvertViewProvider = new ScratchConvertViewProvider();
        this.resourceSet = resourceSet;
        // Calls into resourceSet, so a null resourceSet makes the constructor throw a
        // NullPointerException here.
        this.lineupType = resourceSet.getLineupResourceSet();
        this.participantPageInfoConvertViewProvider = new ParticipantPageInfoConvertViewProvider();
        this.participantPageInfoType = participantPageInfoType;
        this.highlightConvertViewProvider = new HighlightConvertViewProvider();
    }

    @Override
    public ConvertViewManager<EventModel> forEventDetailHeader(String eventType) {
        // Looks up the sport's dependency set through its no-duel config and asks it for the
        // layout of this event type; a null result means the event type has no special layout.
        EventDetailLayoutType eventDetailLayoutType = Dependency.getForConfig(DependencyConfig.forSportNoDuel(sport)).getEventDetailLayoutType(eventType);

        if (eventDetailLayoutType != null) {
            // Only the main stage layout is consulted. A null result falls through to the generic
            // header, just like a missing layout type.
            EventDetailLayoutType.LayoutType layoutType = eventDetailLayoutType.getStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, false);
            if (layoutType != null) {
                // Race layout found: the header manager is built for that layout rather than from
                // the configured header view type.
                return headerConvertViewProvider.getRaceEventDetailHeaderConvertViewManager(layoutType);
            }
        }

        // Reached when either lookup above returns null, so every sport without a race layout for
        // this event type gets the header type set in the constructor.
        return headerConvertViewProvider.getEventDetailHeaderConvertViewManager(eventDetailHeaderViewType);
    }

    @Override
    public ConvertViewManager<FormationFieldModel> forEventLineupField() {
        return lineupConvertViewProvider.getFieldFor(lineupType);
    }

    @Override
    public ConvertViewManager<SectionHeaderModel> forEventLineupSectionHeader() {
        return lineupConvertViewProvider.getLineupSectionHeaderConvertViewManager();
    }

    @Override
    public ConvertViewManager<PlayersRowModel<Player>> forEventLineupPlayersRow() {
        return lineupConvertViewProvider.getPlayersRowFor(lineupType);
    }

    @Override
    public ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow() {
        if (teamMemberProfileEnabled) {
            // Takes only the filler from the lineup provider, so the click wrapper keeps the
            // standard row filling and adds navigation on top.
            final ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> filler = lineupConvertViewProvider.getPlayersRowFillerFor(lineupType);

            // The navigator is built for this sport, so taps on a row open participant pages
            // within the same sport.
            final ClickPlayersRowViewFiller clickFiller = new ClickPlayersRowViewFiller(new ParticipantPageNavigatorImpl(sport), filler);

            // Builds the manager by hand from the click filler, a holder factory that creates
            // PlayersRowViewHolder instances by class, and an inflater for the lineup player row
            // layout.
            return new ConvertViewManagerImpl<>(clickFiller, new ClassViewHolderFactory<>(PlayersRowViewHolder.class),
                    new InflaterViewFactory(R.layout.fragment_event_detail_tab_lineup_player_row));
        }
        // Profile navigation disabled: returns the same manager as forEventLineupPlayersRow, so
        // the rows do not react to clicks.
        return lineupConvertViewProvider.getPlayersRowFor(lineupType);
    }

    @Override
    public ConvertViewManager<PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>> forEventScratchPlayersRow() {
        return scratchConvertViewProvider.getPlayersRow();
    }

    @Override
    public ConvertViewManager<Void> forEventScratchRowDelimiter() {
        return scratchConvertViewProvider.getDelimiterRow();
    }

    @Override
    public ConvertViewManager<LeagueEntity> forEventListSubHeaderRow() {
        return eventListItemsConvertViewProvider.getEventListSubHeaderRow(eventListleagueHeaderType);
    }

    @Override
    public ConvertViewManager<LeagueEntity> forEventListSubHeaderRowColumns(LeagueHeaderType type) {
        // Ignores eventListleagueHeaderType and uses the caller's type with the same provider
        // method as forEventListSubHeaderRow.
        return eventListItemsConvertViewProvider.getEventListSubHeaderRow(type);
    }

    @Override
    public ConvertViewManager<RaceStageModel> forEventListLeagueStage() {
        return eventListItemsConvertViewProvider.getEventListLeagueStage(hasEventStageNameInOverallStage);
    }

    @Override
    public ConvertViewManager<LeagueEntity> forEventListLeagueHeader() {
        return eventListItemsConvertViewProvider.getEventListLeagueHeader(eventListleagueHeaderType);
    }

    @Override
    public ConvertViewManager<StandingLeagueModel> forStandingsLeagueListHeader() {
        return eventListItemsConvertViewProvider.getStandingsLeagueListHeader();
    }

    @Override
    public ConvertViewManager<LeagueEntity> forMyGamesEventListLeagueHeader() {
        return eventListItemsConvertViewProvider.getMyGamesEventListLeagueHeader(eventListleagueHeaderType);
    }

    @Override
    public ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueHeader() {
        // Reuses the my games header builder but always passes MYTEAMS_LEAGUE, ignoring the
        // configured header type.
        return eventListItemsConvertViewProvider.getMyGamesEventListLeagueHeader(LeagueHeaderType.MYTEAMS_LEAGUE);
    }

    @Override
    public ConvertViewManager<EventEntity> forEventDetailLeagueHeader() {
        return eventListItemsConvertViewProvider.getEventDetailLeagueHeader();
    }

    @Override
    public ConvertViewManager<LeagueEntity> forStageListLeagueHeader() {
        return eventListItemsConvertViewProvider.getStageListLeagueHeader(eventListleagueHeaderType);
    }

    @Override
    public ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader() {
        // The plain and first participant page headers come from separate provider methods and
        // take no configured type.
        return eventListItemsConvertViewProvider.getParticipantPageLeagueHeader();
    }

    @Override
    public ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader() {
        return eventListItemsConvertViewProvider.getFirstParticipantPageLeagueHeader();
    }

    @Override
    public ConvertViewManager<ParticipantModel> forParticipantPageInfo() {
        // The only method served by the participant page info provider; the variant comes from the
        // constructor's participantPageInfoType.
        return participantPageInfoConvertViewProvider.getParticipantPageInfoConvertViewManager(participantPageInfoType);
    }

    @Override
    public ConvertViewManager<ParticipantModel> forMyTeamHeader() {
        // Receives the sport itself, not a stored header type.
        return eventListItemsConvertViewProvider.getMyTeamHeader(sport);
    }

    @Override
    public ConvertViewManager<AllMatchesLinkViewModel> forAllMatchesLink() {
        return eventListItemsConvertViewProvider.getAllMatchesLink(allMatchesLinkType);
    }

    @Override
    public ConvertViewManager<StandingLeagueModel> forStandingsStageListLeagueHeader() {
        return eventListItemsConvertViewProvider.getStandingsStageListLeagueHeader();
    }

    @Override
    public ConvertViewManager<HighlightModel> forEventHighlightRow() {
        // The icon resolver is fetched from resourceSet on every call rather than cached like
        // lineupType.
        return highlightConvertViewProvider.getHighlightRow(resourceSet.getHighlightsIncidentIconResolver());
    }
}
