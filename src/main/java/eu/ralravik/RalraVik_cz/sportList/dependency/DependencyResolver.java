/*
 * Declares the per-sport entry point through which callers obtain resolvers, factories, layout
 * types and feature flags for the selected sport. DependencyResolverImpl fills each method from
 * values passed to its constructor, so the answers of one instance are fixed when it is built.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.TournamentTemplateInfoProviderFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.EventListFragmentArguments;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.oddsBettingType.BettingTypeResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyFactory;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.javalib.data.participant.ParticipantPageFilter;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

/**
 * Toto je kořen, v této třídě je kompletní správa závislostí specifických aplikaci dle sportu
 * Z teto tridy (a jeho pod trid) se vybiraji stylu, layouty, konfigurace, texty...
 */
public interface DependencyResolver {
    ConvertViewManagerResolver convertViewManagerResolver();

    SortKeyFactory sortKeyTypeFactory();

    ResourceResolver getResourceResolver();

    ShareInfoResolver getShareInfoResolver();

    /**
     * In DependencyResolverImpl, each call asks the configured EventLiveCheckerResolverType to
     * make a checker rather than returning a stored one.
     */
    EventLiveChecker getEventLiveChecker();

    ParserResolver getParserResolver();

    /**
     * DependencyResolverImpl forwards this and getParserResolver to the SportDependencyResolver it
     * was given.
     */
    boolean isNoDuelSport();

    BettingTypeResolver getBettingTypeResolver();

    /**
     * DependencyResolverImpl hands the league item unchanged to its EventListItemModelResolver, so
     * the result depends on that item.
     */
    RaceStageModel getRaceStageModel(LeagueEntity leagueItem);

    /**
     * In DependencyResolverImpl the argument is passed to an EventListLayoutTypeResolver together
     * with the list layout type set at construction.
     */
    EventListLayoutType getEventListLayoutType(String sigMatchesClass);

    /**
     * Works like getEventListLayoutType, but with typeId and the detail layout type set at
     * construction.
     */
    EventDetailLayoutType getEventDetailLayoutType(String typeId);

    LoaderFactoryResolver getLoaderFactoryResolver();

    FeedFactoryResolver getFeedFactoryResolver();

    ActionBarTitleResolver getStageListActionBarTitleResolver();

    EventResultsFormatterResolver getEventResultsFormatter();

    EventSummaryParts getEventSummaryParts();

    /**
     * Plain flag fixed when DependencyResolverImpl is built; hasSmallTextScoreCell below works the
     * same way.
     */
    boolean hasLeagueHeaderInMyTeams();

    boolean hasSmallTextScoreCell();

    ParticipantPageFilter getParticipantPageFilter();

    FragmentArgumentsComparator<EventListFragmentArguments> getEventListFragmentArgsComparator();

    TournamentTemplateInfoProviderFactory getTournamentTemplateInfoProviderFactory();

    EventListLayoutResolver getEventListLayoutResolver();
}
