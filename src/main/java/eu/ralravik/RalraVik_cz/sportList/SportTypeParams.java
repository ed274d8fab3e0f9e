/*
 * Lists the settings that describe one sport: name, menu texts and id, plus the resolvers,
 * factories and type values that decide how its event lists, event details, participant pages,
 * feeds, bookmaker parsing, odds and sharing are built. The rest are boolean switches for optional
 * features. Implementations supply the values, and other code reads them to assemble per-sport
 * behaviour.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.TournamentTemplateInfoProviderFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.AllMatchesLinkType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.RaceStageType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.BookmakerParserType;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoType;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.data.participant.ParticipantPageFilter;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

public interface SportTypeParams {

    String getName();

    String getMenuName();

    String getMenuSubTitle();

    int getId();

    /**
     * The methods from here to the flags return strategy types and factories; each picks one part
     * of how a sport's screens and data are produced.
     */
    HeaderViewType getEventDetailHeaderViewType();

    SortKeyType getSortKeyType();

    LoaderFactoryResolver getLoaderFactoryResolver();

    ParticipantPageFilter getParticipantPageFilter();

    ShareInfoResolverType getShareInfoResolverType();

    /**
     * Compares event list fragment arguments for this sport.
     */
    FragmentArgumentsComparator<EventListFragmentArguments> getEventListFragmentArgsComparator();

    /**
     * Returns the same resolver type that LayoutHelperImpl reaches through Dependency to format
     * results for the list, the detail and the final score.
     */
    EventResultsFormatterResolver getEventResultsFormatterResolver();

    EventListLayoutResolver getEventListLayoutResolver();

    ParticipantPageInfoType getParticipantPageInfoType();

    EventLiveCheckerResolverType getEventLiveCheckerResolverType();

    LeagueHeaderType getEventListLeagueHeaderType();

    /**
     * The ResourceSet holds the layout and icon ids that ResourceResolverImpl hands out.
     */
    ResourceSet getResourceSet();

    RaceStageType getRaceStageType();

    boolean isEventDetailDisabled();

    TournamentTemplateInfoProviderFactory getTournamentTemplateInfoProviderFactory();

    /**
     * Event detail and event list layout types are chosen separately, so one sport can mix them.
     */
    EventDetailLayoutType getEventDetailLayoutType();

    EventListLayoutType getEventListLayoutType();

    /**
     * Feed creation and bookmaker parsing are configured per sport as well.
     */
    FeedFactoryResolver getFeedFactoryResolver();

    BookmakerParserType getBookmakerParserType();

    Types getOddsTwpType();

    /**
     * The boolean methods from here on switch features on or off per sport, apart from the summary
     * parts, link type and title resolver listed among them.
     */
    boolean hasLeagueHeaderInMyTeams();

    boolean isParticipantLogoInEventListEnabled();

    boolean isTeamMemberProfileEnabled();

    EventSummaryParts getEventSummaryParts();

    boolean isParticipantPageEnabled();

    AllMatchesLinkType getAllMatchesLinkType();

    ActionBarTitleResolver getActionBarTitleResolver();

    boolean isHasMatchHistorySubMenu();

    boolean isMyTeamsEnabled();

    boolean isLeagueStagesFragmentEnabled();

    /**
     * Summary type for the event detail screen, alongside the summary parts above.
     */
    SportSummaryType getEventDetailSummaryType();

    /**
     * The last two flags adjust score cell text size and whether the stage name appears in the
     * overall stage.
     */
    boolean hasSmallTextScoreCell();

    boolean hasEventStageNameInOverallStage();
}
