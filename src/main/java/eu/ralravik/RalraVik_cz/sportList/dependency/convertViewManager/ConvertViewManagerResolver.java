/*
 * Declares one factory method per list row, header or info block of the sports screens; each
 * method returns a ConvertViewManager typed by the model that row takes. Most methods take no
 * arguments, so the implementation decides the variant from its own configuration. Two methods
 * take an event type or a header type, which lets the caller choose the variant per call.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

public interface ConvertViewManagerResolver {
    /**
     * The event type string picks the header variant per call; the same resolver can therefore
     * serve events of different types within one sport.
     */
    ConvertViewManager<EventModel> forEventDetailHeader(String eventType);

    ConvertViewManager<AllMatchesLinkViewModel> forAllMatchesLink();

    ConvertViewManager<PlayersRowModel<Player>> forEventLineupPlayersRow();

    ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow();

    ConvertViewManager<FormationFieldModel> forEventLineupField();

    ConvertViewManager<LeagueEntity> forEventListSubHeaderRow();

    /**
     * Unlike the row method above, the caller supplies the header type, so the configured default
     * is bypassed.
     */
    ConvertViewManager<LeagueEntity> forEventListSubHeaderRowColumns(LeagueHeaderType type);

    ConvertViewManager<RaceStageModel> forEventListLeagueStage();

    ConvertViewManager<LeagueEntity> forEventListLeagueHeader();

    ConvertViewManager<StandingLeagueModel> forStandingsLeagueListHeader();

    ConvertViewManager<StandingLeagueModel> forStandingsStageListLeagueHeader();

    ConvertViewManager<LeagueEntity> forMyGamesEventListLeagueHeader();

    ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueHeader();

    ConvertViewManager<EventEntity> forEventDetailLeagueHeader();

    ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader();

    ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader();

    ConvertViewManager<ParticipantModel> forParticipantPageInfo();

    ConvertViewManager<ParticipantModel> forMyTeamHeader();

    ConvertViewManager<LeagueEntity> forStageListLeagueHeader();

    /**
     * The section header has its own model type, separate from the player rows it sits between.
     */
    ConvertViewManager<SectionHeaderModel> forEventLineupSectionHeader();

    /**
     * Uses the scratch package's Player, a different class from the lineup Player used by the
     * other players-row methods, so the two managers are not interchangeable.
     */
    ConvertViewManager<PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>> forEventScratchPlayersRow();

    /**
     * Void means the delimiter row is bound to no model data at all.
     */
    ConvertViewManager<Void> forEventScratchRowDelimiter();

    ConvertViewManager<HighlightModel> forEventHighlightRow();
}
