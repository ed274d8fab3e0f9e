/*
 * Holds one sport's configuration values behind the SportTypeParams interface, in an object whose
 * fields only the nested Builder can write. A Builder starts from either a blank instance with the
 * declared field defaults or a copy of another SportTypeParams. Its setters write straight into
 * that pending instance, and build hands the instance over while installing a fresh one in its
 * place. Every getter returns its field as stored, so anything never set keeps its declaration
 * default. build is the only place that fills in a missing resource set.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.TournamentTemplateInfoProviderFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.AllMatchesLinkType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListLayoutResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.RaceStageType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryPartsImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.BookmakerParserType;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoType;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.data.participant.ParticipantPageFilter;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

/**
 * No public constructor or setter exists on this class; values are written only through Builder
 * while the instance is pending, and once build returns it the builder has already moved on to
 * another instance.
 */
public final class SportTypeParamsImpl implements SportTypeParams {


    /**
     * Stays 0 unless setId runs or the copy constructor reads an id from a source.
     */
    private int id;
    /**
     * The three texts below start as null and reach callers as null if never set.
     */
    private String name;
    private String menuName;
    private String menuSubTitle;
    /**
     * These three true defaults give a sport my-teams, participant pages and a match history
     * submenu unless the builder turns them off.
     */
    private boolean myTeamsEnabled = true;
    private boolean participantPageEnabled = true;
    private boolean hasMatchHistorySubMenu = true;
    private boolean leagueStagesFragmentEnabled;
    /**
     * Fields with an initializer here carry the defaults a plain new Builder() produces; fields
     * without one start as null, false or 0.
     */
    private BookmakerParserType bookmakerParserType = BookmakerParserType.STANDARD;
    /**
     * No initializer, unlike the neighbouring STANDARD defaults, so this is null unless set or
     * copied.
     */
    private SportSummaryType eventDetailSummaryType;
    private HeaderViewType eventDetailHeaderViewType = HeaderViewType.STANDARD;
    private LeagueHeaderType eventListLeagueHeaderType = LeagueHeaderType.STANDARD;
    private SortKeyType sortKeyType = SortKeyType.SORT_TYPE_EVENT;
    private ShareInfoResolverType shareInfoResolverType = ShareInfoResolverType.EVENT;
    private EventLiveCheckerResolverType eventLiveCheckerResolverType = EventLiveCheckerResolverType.EVENT;
    /**
     * Left null here on purpose; build replaces a null with new ResourceSet.Builder().build(), so
     * every instance that build returns has a resource set.
     */
    private ResourceSet resourceSet;
    private RaceStageType raceStageType = RaceStageType.WITH_LEAGUE_NAME;
    private boolean eventDetailDisabled;
    private Types oddsTwpType = Types.BT_TWP;
    private ParticipantPageInfoType participantPageInfoType = ParticipantPageInfoType.DEFAULT_NAME_SHORT;
    /**
     * Both layout types start as null and stay so unless set or copied.
     */
    private EventListLayoutType eventListLayoutType;
    private EventDetailLayoutType eventDetailLayoutType;
    /**
     * Each instance creates its own default resolver and helper objects in these initializers;
     * they run before any constructor body, so the copy constructor and setters simply overwrite
     * them.
     */
    private LoaderFactoryResolver loaderFactoryResolver = new LoaderFactoryResolverImpl.Builder().build();
    private FeedFactoryResolver feedFactoryResolver = new FeedFactoryResolverImpl.Builder().build();
    private AllMatchesLinkType allMatchesLinkType = AllMatchesLinkType.STANDARD;
    private ActionBarTitleResolver actionBarTitleResolver = ActionBarTitleResolver.TOURNAMENT_TEMPLATE_NAME;
    /**
     * Both flags are off by default and must be switched on through the builder.
     */
    private boolean hasEventStageNameInOverallStage = false;
    private boolean participantLogoInEventListEnabled = false;
    private EventResultsFormatterResolver eventResultsFormatterResolver = new EventResultsFormatterResolverImpl.Builder().build();
    private EventSummaryParts eventSummaryParts = new EventSummaryPartsImpl.Builder().build();
    private EventListLayoutResolver eventListLayoutResolver = new EventListLayoutResolverImpl();
    private boolean hasLeagueHeaderInMyTeams = false;
    private FragmentArgumentsComparator<EventListFragmentArguments> eventListFragmentArgsComparator = new EventListFragmentArgumentsComparator();
    private TournamentTemplateInfoProviderFactory tournamentTemplateInfoProviderFactory = TournamentTemplateInfoProviderFactory.forMatchesCount;
    private boolean teamMemberProfileEnabled;
    private boolean hasSmallTextScoreCell;
    private ParticipantPageFilter participantPageFilter = ParticipantPageFilter.ALLOW_ALL_PARTICIPANTS;

    /**
     * Used for a blank pending instance, in which every field keeps its declared default.
     */
    private SportTypeParamsImpl() {
    }

    /**
     * Copies values by calling the source's getters after the field initializers have run, so each
     * assignment replaces a default. shareInfoResolverType, eventLiveCheckerResolverType,
     * raceStageType, participantPageInfoType and allMatchesLinkType are not read from the source
     * and keep their declared defaults; matching the source on those takes an explicit setter call
     * on the builder.
     */
    private SportTypeParamsImpl(SportTypeParams params) {
        id = params.getId();
        name = params.getName();
        menuName = params.getMenuName();
        myTeamsEnabled = params.isMyTeamsEnabled();
        participantPageEnabled = params.isParticipantPageEnabled();
        hasMatchHistorySubMenu = params.isHasMatchHistorySubMenu();
        eventDetailSummaryType = params.getEventDetailSummaryType();
        bookmakerParserType = params.getBookmakerParserType();
        eventDetailHeaderViewType = params.getEventDetailHeaderViewType();
        eventListLeagueHeaderType = params.getEventListLeagueHeaderType();
        leagueStagesFragmentEnabled = params.isLeagueStagesFragmentEnabled();
        resourceSet = params.getResourceSet();
        menuSubTitle = params.getMenuSubTitle();
        eventDetailDisabled = params.isEventDetailDisabled();
        oddsTwpType = params.getOddsTwpType();
        eventListLayoutType = params.getEventListLayoutType();
        eventDetailLayoutType = params.getEventDetailLayoutType();
        loaderFactoryResolver = params.getLoaderFactoryResolver();
        feedFactoryResolver = params.getFeedFactoryResolver();
        sortKeyType = params.getSortKeyType();
        eventSummaryParts = params.getEventSummaryParts();
        teamMemberProfileEnabled = params.isTeamMemberProfileEnabled();
        actionBarTitleResolver = params.getActionBarTitleResolver();
        hasEventStageNameInOverallStage = params.hasEventStageNameInOverallStage();
        participantLogoInEventListEnabled = params.isParticipantLogoInEventListEnabled();
        eventResultsFormatterResolver = params.getEventResultsFormatterResolver();
        eventListLayoutResolver = params.getEventListLayoutResolver();
        eventListFragmentArgsComparator = params.getEventListFragmentArgsComparator();
        tournamentTemplateInfoProviderFactory = params.getTournamentTemplateInfoProviderFactory();
        hasLeagueHeaderInMyTeams = params.hasLeagueHeaderInMyTeams();
        hasSmallTextScoreCell = params.hasSmallTextScoreCell();
        participantPageFilter = params.getParticipantPageFilter();
    }

    /**
     * Getters return fields as stored, with no copying or null checks, so the fields without
     * defaults (name, menu texts, summary type, layout types) come back as null when never set.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMenuName() {
        return menuName;
    }

    @Override
    public boolean isMyTeamsEnabled() {
        return myTeamsEnabled;
    }

    @Override
    public boolean isParticipantPageEnabled() {
        return participantPageEnabled;
    }

    @Override
    public boolean isHasMatchHistorySubMenu() {
        return hasMatchHistorySubMenu;
    }

    @Override
    public SportSummaryType getEventDetailSummaryType() {
        return eventDetailSummaryType;
    }

    @Override
    public HeaderViewType getEventDetailHeaderViewType() {
        return eventDetailHeaderViewType;
    }

    @Override
    public LeagueHeaderType getEventListLeagueHeaderType() {
        return eventListLeagueHeaderType;
    }

    @Override
    public boolean isLeagueStagesFragmentEnabled() {
        return leagueStagesFragmentEnabled;
    }

    @Override
    public BookmakerParserType getBookmakerParserType() {
        return bookmakerParserType;
    }

    /**
     * Non-null for instances obtained from build, which substitutes a default when none was set.
     */
    @Override
    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    @Override
    public SortKeyType getSortKeyType() {
        return sortKeyType;
    }

    @Override
    public ShareInfoResolverType getShareInfoResolverType() {
        return shareInfoResolverType;
    }

    @Override
    public EventLiveCheckerResolverType getEventLiveCheckerResolverType() {
        return eventLiveCheckerResolverType;
    }

    @Override
    public String getMenuSubTitle() {
        return menuSubTitle;
    }

    @Override
    public RaceStageType getRaceStageType() {
        return raceStageType;
    }

    @Override
    public boolean isEventDetailDisabled() {
        return eventDetailDisabled;
    }

    @Override
    public ParticipantPageInfoType getParticipantPageInfoType() {
        return participantPageInfoType;
    }

    @Override
    public LoaderFactoryResolver getLoaderFactoryResolver() {
        return loaderFactoryResolver;
    }

    @Override
    public Types getOddsTwpType() {
        return oddsTwpType;
    }

    @Override
    public EventListLayoutType getEventListLayoutType() {
        return eventListLayoutType;
    }

    @Override
    public EventDetailLayoutType getEventDetailLayoutType() {
        return eventDetailLayoutType;
    }

    @Override
    public FeedFactoryResolver getFeedFactoryResolver() {
        return feedFactoryResolver;
    }

    @Override
    public AllMatchesLinkType getAllMatchesLinkType() {
        return allMatchesLinkType;
    }

    @Override
    public ActionBarTitleResolver getActionBarTitleResolver() {
        return actionBarTitleResolver;
    }

    @Override
    public boolean hasEventStageNameInOverallStage() {
        return hasEventStageNameInOverallStage;
    }

    @Override
    public boolean isParticipantLogoInEventListEnabled() {
        return participantLogoInEventListEnabled;
    }

    @Override
    public EventResultsFormatterResolver getEventResultsFormatterResolver() {
        return eventResultsFormatterResolver;
    }

    @Override
    public EventListLayoutResolver getEventListLayoutResolver() {
        return eventListLayoutResolver;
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
    public FragmentArgumentsComparator<EventListFragmentArguments> getEventListFragmentArgsComparator() {
        return eventListFragmentArgsComparator;
    }

    @Override
    public TournamentTemplateInfoProviderFactory getTournamentTemplateInfoProviderFactory() {
        return tournamentTemplateInfoProviderFactory;
    }

    @Override
    public boolean isTeamMemberProfileEnabled() {
        return teamMemberProfileEnabled;
    }

    @Override
    public boolean hasSmallTextScoreCell() {
        return hasSmallTextScoreCell;
    }

    @Override
    public ParticipantPageFilter getParticipantPageFilter() {
        return participantPageFilter;
    }

    /**
     * Keeps exactly one pending SportTypeParamsImpl that setters mutate and build swaps out, so
     * one builder can produce several instances, each starting from a blank or copied state rather
     * than from the previous result.
     */
    public final static class Builder {

        /**
         * Not null once either constructor finishes, because both route through a build method
         * that installs a new instance.
         */
        private SportTypeParamsImpl params;

        /**
         * params is still null here, so build skips the resource-set step and returns null, which
         * is discarded; the call only installs a blank pending instance.
         */
        public Builder() {
            build();
        }

        /**
         * Uses the copying overload the same way, so the pending instance starts as a copy of
         * params and the setters only need to change what differs.
         */
        public Builder(SportTypeParams params) {
            build(params);
        }

        /**
         * Each setter writes into the pending instance and returns this for chaining; a setter
         * called after build changes the next instance, not the one already returned.
         */
        public Builder setId(int id) {
            params.id = id;
            return this;
        }

        public Builder setName(String name) {
            params.name = name;
            return this;
        }

        public Builder setMenuName(String menuName) {
            params.menuName = menuName;
            return this;
        }

        public Builder setMenuSubTitle(String menuSubTitle) {
            params.menuSubTitle = menuSubTitle;
            return this;
        }

        public Builder setMyTeamsEnabled(boolean myTeamsEnabled) {
            params.myTeamsEnabled = myTeamsEnabled;
            return this;
        }

        public Builder setParticipantPageEnabled(boolean participantPageEnabled) {
            params.participantPageEnabled = participantPageEnabled;
            return this;
        }

        public Builder setHasMatchHistorySubMenu(boolean hasMatchHistorySubMenu) {
            params.hasMatchHistorySubMenu = hasMatchHistorySubMenu;
            return this;
        }

        public Builder setEventDetailSummaryType(SportSummaryType eventDetailSummaryType) {
            params.eventDetailSummaryType = eventDetailSummaryType;
            return this;
        }

        public Builder setBookmakerParserType(BookmakerParserType bookmakerParserType) {
            params.bookmakerParserType = bookmakerParserType;
            return this;
        }

        /**
         * Writes eventDetailHeaderViewType, which getEventDetailHeaderViewType reads back despite
         * the shorter setter name.
         */
        public Builder setEventDetailHeaderType(HeaderViewType eventDetailHeaderViewType) {
            params.eventDetailHeaderViewType = eventDetailHeaderViewType;
            return this;
        }

        public Builder setEventListLeagueHeaderType(LeagueHeaderType eventListLeagueHeaderType) {
            params.eventListLeagueHeaderType = eventListLeagueHeaderType;
            return this;
        }

        public Builder setLeagueStagesFragmentEnabled(boolean leagueStagesFragmentEnabled) {
            params.leagueStagesFragmentEnabled = leagueStagesFragmentEnabled;
            return this;
        }

        public Builder setResourceSet(ResourceSet resourceSet) {
            params.resourceSet = resourceSet;
            return this;
        }

        public Builder setSortKeyType(SortKeyType sortKeyType) {
            params.sortKeyType = sortKeyType;
            return this;
        }

        public Builder setShareInfoResolverType(ShareInfoResolverType shareInfoResolverType) {
            params.shareInfoResolverType = shareInfoResolverType;
            return this;
        }

        public Builder setEventLiveCheckerResolverType(EventLiveCheckerResolverType eventLiveCheckerResolverType) {
            params.eventLiveCheckerResolverType = eventLiveCheckerResolverType;
            return this;
        }

        public Builder setRaceStageType(RaceStageType raceStageType) {
            params.raceStageType = raceStageType;
            return this;
        }

        public Builder setEventDetailDisabled(boolean eventDetailDisabled) {
            params.eventDetailDisabled = eventDetailDisabled;
            return this;
        }

        public Builder setOddsTwpType(Types oddsTwpType) {
            params.oddsTwpType = oddsTwpType;
            return this;
        }

        public Builder setParticipantPageInfoType(
                ParticipantPageInfoType participantPageInfoType) {
            params.participantPageInfoType = participantPageInfoType;
            return this;
        }

        public Builder setEventListLayoutType(EventListLayoutType eventListLayoutType) {
            params.eventListLayoutType = eventListLayoutType;
            return this;
        }

        public Builder setEventDetailLayoutType(EventDetailLayoutType eventDetailLayoutType) {
            params.eventDetailLayoutType = eventDetailLayoutType;
            return this;
        }

        public Builder setLoaderFactoryResolver(LoaderFactoryResolver loaderFactoryResolver) {
            this.params.loaderFactoryResolver = loaderFactoryResolver;
            return this;
        }

        public Builder setFeedFactoryResolver(FeedFactoryResolver feedFactoryResolver) {
            params.feedFactoryResolver = feedFactoryResolver;
            return this;
        }

        public Builder setAllMatchesLinkType(AllMatchesLinkType allMatchesLinkType) {
            this.params.allMatchesLinkType = allMatchesLinkType;
            return this;
        }

        public Builder setActionBarTitleResolver(ActionBarTitleResolver actionBarTitleResolver) {
            this.params.actionBarTitleResolver = actionBarTitleResolver;
            return this;
        }

        public Builder setHasEventStageNameInOverallStage(boolean hasEventStageName) {
            this.params.hasEventStageNameInOverallStage = hasEventStageName;
            return this;
        }

        public Builder setParticipantLogoInEventListEnabled(boolean participantLogoInEventListEnabled) {
            params.participantLogoInEventListEnabled = participantLogoInEventListEnabled;
            return this;
        }

        public Builder setEventResultsFormatterResolver(EventResultsFormatterResolver eventResultsFormatterResolver) {
            params.eventResultsFormatterResolver = eventResultsFormatterResolver;
            return this;
        }

        public Builder setEventSummaryParts(EventSummaryParts eventSummaryParts) {
            params.eventSummaryParts = eventSummaryParts;
            return this;
        }

        public Builder setEventListLayoutResolver(EventListLayoutResolver eventListLayoutResolver) {
            params.eventListLayoutResolver = eventListLayoutResolver;
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws a
         * NullPointerException.
         */
        public Builder setHasLeagueHeaderInMyTeams(Boolean hasLeagueHeaderInMyTeams) {
            this.params.hasLeagueHeaderInMyTeams = hasLeagueHeaderInMyTeams;
            return this;
        }

        public Builder setEventListFragmentArgsComparator(FragmentArgumentsComparator<EventListFragmentArguments> eventListFragmentArgsComparator) {
            this.params.eventListFragmentArgsComparator = eventListFragmentArgsComparator;
            return this;
        }

        public Builder setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory factory) {
            params.tournamentTemplateInfoProviderFactory = factory;
            return this;
        }

        public Builder setTeamMemberProfileEnabled(boolean teamMemberProfileEnabled) {
            params.teamMemberProfileEnabled = teamMemberProfileEnabled;
            return this;
        }

        public Builder setSmallTextScoreCell(boolean hasSmallTextScoreCell) {
            params.hasSmallTextScoreCell = hasSmallTextScoreCell;
            return this;
        }

        /**
         * Writes participantPageFilter, which getParticipantPageFilter reads back.
         */
        public Builder setSearchParticipantItemFilter(ParticipantPageFilter participantPageFilter) {
            params.participantPageFilter = participantPageFilter;
            return this;
        }

        /**
         * Returns the pending instance and replaces it with a blank one. Example: new
         * Builder().setId(5).build() returns an instance with id 5, and a following setName call
         * lands on a new instance whose id is 0.
         */
        public SportTypeParams build() {

            // The default resource set is chosen only at build time, so a setResourceSet call made
            // at any earlier point wins; params is null only during the first call from the
            // no-argument constructor.
            if (params != null && params.resourceSet == null) {
                params.resourceSet = new ResourceSet.Builder().build();
            }

            // The old reference must be saved before params is reassigned, or the caller would
            // receive the fresh blank instance instead of the configured one.
            final SportTypeParamsImpl oldParams = params;
            params = new SportTypeParamsImpl();

            return oldParams;
        }

        /**
         * Same hand-over as build(), but the next pending instance starts as a copy of
         * sportTypeParams, whose getter values are read at the moment of this call.
         */
        public SportTypeParams build(SportTypeParams sportTypeParams) {

            if (params != null && params.resourceSet == null) {
                params.resourceSet = new ResourceSet.Builder().build();
            }

            final SportTypeParamsImpl oldParams = params;
            params = new SportTypeParamsImpl(sportTypeParams);

            return oldParams;
        }
    }
}
