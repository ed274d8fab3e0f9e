/*
 * Stores the collaborators and flags handed to the long constructor and returns them from the
 * matching getters, so the configuration of a sport is set when the object is built. A few answers
 * are computed instead of stored. The header view manager is assembled in the constructor from
 * eight of the arguments, and the live checker is made on each call. Parser and no-duel answers
 * are forwarded to the SportDependencyResolver. The list and detail layout types go through
 * resolvers that receive the configured types alongside the lookup key.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.TournamentTemplateInfoProviderFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.AllMatchesLinkType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemModelResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventDetailLayoutTypeResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.list.EventListLayoutTypeResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.oddsBettingType.BettingTypeResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyFactory;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoType;
import eu.ralravik.javalib.data.participant.ParticipantPageFilter;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

public class DependencyResolverImpl implements DependencyResolver {

    /**
     * Built once in the constructor and returned from convertViewManagerResolver under the
     * ConvertViewManagerResolver type.
     */
    private final ConvertViewManagerResolverImpl headerConvertViewManager;
    /**
     * Returned from sortKeyTypeFactory as a SortKeyFactory, so the SortKeyType passed in serves as
     * the factory itself.
     */
    private final SortKeyType sortKeyType;
    private final ShareInfoResolver shareInfoResolver;
    /**
     * Held as a maker, not a checker; getEventLiveChecker calls make on it for every request.
     */
    private final EventLiveCheckerResolverType eventLiveChecker;
    private final ResourceResolver resourceResolver;
    /**
     * Source for getParserResolver and isNoDuelSport; nothing else in this class reads it.
     */
    private final SportDependencyResolver sportDependencyResolver;
    private final EventListItemModelResolver eventListItemModelResolver;
    /**
     * Never returned directly; it is passed to eventListLayoutTypeResolver with every list lookup,
     * just as the detail type below is passed to eventDetailLayoutTypeResolver.
     */
    private final EventListLayoutType eventListLayoutType;
    private final EventDetailLayoutType eventDetailLayoutType;
    /**
     * Created by field initializers, which run before the constructor body, so both resolvers
     * exist before any getter can be called; each instance gets its own pair.
     */
    private final EventListLayoutTypeResolver eventListLayoutTypeResolver = new EventListLayoutTypeResolver();
    private final EventDetailLayoutTypeResolver eventDetailLayoutTypeResolver = new EventDetailLayoutTypeResolver();
    private final LoaderFactoryResolver loaderFactoryResolver;
    private final BettingTypeResolver bettingTypeResolver;
    private final FeedFactoryResolver feedFactoryResolver;
    private final ActionBarTitleResolver actionBarTitleResolver;
    private final EventResultsFormatterResolver eventResultsFormatter;
    private final EventSummaryParts eventSummaryParts;
    /**
     * Assigned only in the constructor and read only by the matching getters, like
     * hasSmallTextScoreCell.
     */
    private boolean hasLeagueHeaderInMyTeams;
    private boolean hasSmallTextScoreCell;
    private final ParticipantPageFilter participantPageFilter;
    private final FragmentArgumentsComparator<EventListFragmentArguments> eventListFragmentArgsComparator;
    private final TournamentTemplateInfoProviderFactory tournamentTemplateInfoProviderFactory;
    private final EventListLayoutResolver eventListLayoutResolver;

    /**
     * Of these arguments, headerViewType, leagueHeaderType, resourceSet, participantPageInfoType,
     * sport, allMatchesLinkType, hasHeaderLogoView and hasPrematchInCalendar are not kept as
     * fields; they only feed headerConvertViewManager. Every other argument is stored as given,
     * with no null checks, so a null reaches whichever getter returns or uses it.
     */
    public DependencyResolverImpl(HeaderViewType headerViewType, LeagueHeaderType leagueHeaderType,
                                  SortKeyType sortKeyType, ShareInfoResolver shareInfoResolver,
                                  EventLiveCheckerResolverType eventLiveChecker, ResourceResolver resourceResolver,
                                  SportDependencyResolver sportDependencyResolver, ResourceSet resourceSet,
                                  EventListItemModelResolver eventListItemModelResolver,
                                  ParticipantPageInfoType participantPageInfoType,
                                  BettingTypeResolver bettingTypeResolver,
                                  EventListLayoutType eventListLayoutType,
                                  EventDetailLayoutType eventDetailLayoutType, Sport sport,
                                  LoaderFactoryResolver loaderFactoryResolver,
                                  FeedFactoryResolver feedFactoryResolver, AllMatchesLinkType allMatchesLinkType,
                                  ActionBarTitleResolver actionBarTitleResolver, boolean hasHeaderLogoView,
                                  EventResultsFormatterResolver eventResultsFormatter,
                                  EventListLayoutResolver eventListLayoutResolver,
                                  EventSummaryParts eventSummaryParts,
                                  boolean hasPrematchInCalendar,
                                  FragmentArgumentsComparator<EventListFragmentArguments> eventListFragmentArgsComparator,
                                  TournamentTemplateInfoProviderFactory tournamentTemplateInfoProviderFactory,
                                  boolean hasLeagueHeaderInMyTeams, boolean hasSmallTextScoreCell,
                                  ParticipantPageFilter participantPageFilter) {
        this.bettingTypeResolver = bettingTypeResolver;
        this.feedFactoryResolver = feedFactoryResolver;
        this.actionBarTitleResolver = actionBarTitleResolver;
        this.eventListLayoutResolver = eventListLayoutResolver;
        this.eventSummaryParts = eventSummaryParts;
        // Argument order here must follow the ConvertViewManagerResolverImpl constructor;
        // hasHeaderLogoView and hasPrematchInCalendar are adjacent booleans, so swapping them
        // would still compile while changing behaviour.
        this.headerConvertViewManager = new ConvertViewManagerResolverImpl(headerViewType, leagueHeaderType, resourceSet,
                participantPageInfoType, sport, allMatchesLinkType, hasHeaderLogoView, hasPrematchInCalendar
        );
        this.sortKeyType = sortKeyType;
        this.shareInfoResolver = shareInfoResolver;
        this.eventLiveChecker = eventLiveChecker;
        this.resourceResolver = resourceResolver;
        this.sportDependencyResolver = sportDependencyResolver;
        this.eventListItemModelResolver = eventListItemModelResolver;
        this.eventListLayoutType = eventListLayoutType;
        this.eventDetailLayoutType = eventDetailLayoutType;
        this.loaderFactoryResolver = loaderFactoryResolver;
        this.eventResultsFormatter = eventResultsFormatter;
        this.eventListFragmentArgsComparator = eventListFragmentArgsComparator;
        this.tournamentTemplateInfoProviderFactory = tournamentTemplateInfoProviderFactory;
        this.hasLeagueHeaderInMyTeams = hasLeagueHeaderInMyTeams;
        this.hasSmallTextScoreCell = hasSmallTextScoreCell;
        this.participantPageFilter = participantPageFilter;
    }

    @Override
    public ConvertViewManagerResolver convertViewManagerResolver() {
        return headerConvertViewManager;
    }

    @Override
    public SortKeyFactory sortKeyTypeFactory() {
        // Returns the stored SortKeyType itself; no separate factory object is created.
        return sortKeyType;
    }

    @Override
    public ResourceResolver getResourceResolver() {
        return resourceResolver;
    }

    @Override
    public ShareInfoResolver getShareInfoResolver() {
        return shareInfoResolver;
    }

    @Override
    public EventLiveChecker getEventLiveChecker() {
        // Asks the stored type to make a checker on each call instead of caching one; whether
        // repeated calls give the same object is decided by make, not here.
        return this.eventLiveChecker.make();
    }

    @Override
    public ParserResolver getParserResolver() {
        // Read from the SportDependencyResolver on every call rather than copied at construction;
        // isNoDuelSport below works the same way.
        return sportDependencyResolver.getParserResolver();
    }

    @Override
    public boolean isNoDuelSport() {
        return sportDependencyResolver.isNoDuelSport();
    }

    @Override
    public BettingTypeResolver getBettingTypeResolver() {
        return bettingTypeResolver;
    }

    @Override
    public RaceStageModel getRaceStageModel(LeagueEntity leagueItem) {
        // Delegates straight to the item model resolver with the league item unchanged, so a null
        // item is passed on as null.
        return eventListItemModelResolver.getRaceStageModel(leagueItem);
    }

    @Override
    public EventListLayoutType getEventListLayoutType(
            String sigMatchesClass) {
        // The list layout is chosen per call from sigMatchesClass, with the type fixed at
        // construction handed over as the second argument; the result is whatever the resolver
        // returns for that pair.
        return eventListLayoutTypeResolver.getFor(sigMatchesClass, eventListLayoutType);
    }

    @Override
    public EventDetailLayoutType getEventDetailLayoutType(String typeId) {
        // Same scheme as the list layout, keyed by typeId, with the detail layout type given at
        // construction as the second argument.
        return eventDetailLayoutTypeResolver.getFor(typeId, eventDetailLayoutType);
    }

    @Override
    public LoaderFactoryResolver getLoaderFactoryResolver() {
        return loaderFactoryResolver;
    }

    @Override
    public FeedFactoryResolver getFeedFactoryResolver() {
        return feedFactoryResolver;
    }

    @Override
    public ActionBarTitleResolver getStageListActionBarTitleResolver() {
        return actionBarTitleResolver;
    }

    @Override
    public EventResultsFormatterResolver getEventResultsFormatter() {
        return eventResultsFormatter;
    }

    @Override
    public EventSummaryParts getEventSummaryParts() {
        return eventSummaryParts;
    }

    @Override
    public boolean hasLeagueHeaderInMyTeams() {
        return hasLeagueHeaderInMyTeams;
    }

    @Override
    public boolean hasSmallTextScoreCell() {
        return hasSmallTextScoreCell;
    }

    @Override
    public ParticipantPageFilter getParticipantPageFilter() {
        // Returned as stored; this class never filters with it.
        return participantPageFilter;
    }

    @Override
    public FragmentArgumentsComparator<EventListFragmentArguments> getEventListFragmentArgsComparator() {
        return eventListFragmentArgsComparator;
    }

    @Override
    public TournamentTemplateInfoProviderFactory getTournamentTemplateInfoProviderFactory() {
        return tournamentTemplateInfoProviderFactory;
    }

    @Override
    public EventListLayoutResolver getEventListLayoutResolver() {
        // Returned as given, unlike getEventListLayoutType, which goes through the internally
        // created EventListLayoutTypeResolver instead of this one.
        return eventListLayoutResolver;
    }
}
