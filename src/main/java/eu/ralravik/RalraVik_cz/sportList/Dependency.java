package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.SportDependencyResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.oddsBettingType.BettingTypeResolver;
import eu.ralravik.javalib.data.event.Odds.Types;

import java.util.HashMap;
import java.util.Map;

/**
 * Dependencies of a sport built from its SportType params (the no-duel params for no-duel
 * events). One instance per sport and duel kind, made on first request.
 */
public final class Dependency extends DependencyResolverImpl {

    private static final Map<String, Dependency> dependencies = new HashMap<>();

    public static Dependency getForConfig(DependencyConfig config) {
        final String key = config.sportId + (config.noDuel ? "_noDuel" : "");
        synchronized (dependencies) {
            Dependency dependency = dependencies.get(key);
            if (dependency == null) {
                final SportType sportType = SportType.getById(config.sportId);
                dependency = new Dependency(sportType, config.noDuel ? sportType.getNoDuelParams() : sportType.getParams(), config.noDuel);
                dependencies.put(key, dependency);
            }
            return dependency;
        }
    }

    private Dependency(SportType sportType, SportTypeParams p, boolean noDuel) {
        super(p.getEventDetailHeaderViewType(), p.getEventListLeagueHeaderType(), p.getSortKeyType(),
                p.getShareInfoResolverType(), p.getEventLiveCheckerResolverType(), new ResourceResolverImpl(sportType, !noDuel),
                new SportDependencyResolverImpl(p.getEventDetailSummaryType(), p.getBookmakerParserType(), noDuel),
                p.getResourceSet(), p.getRaceStageType(), p.getParticipantPageInfoType(), bettingTypeResolver(p.getOddsTwpType()),
                p.getEventListLayoutType(), p.getEventDetailLayoutType(), Sports.getById(sportType.getId()),
                p.getLoaderFactoryResolver(), p.getFeedFactoryResolver(), p.getAllMatchesLinkType(),
                p.getActionBarTitleResolver(), p.hasEventStageNameInOverallStage(), p.getEventResultsFormatterResolver(),
                p.getEventListLayoutResolver(), p.getEventSummaryParts(), p.isTeamMemberProfileEnabled(),
                p.getEventListFragmentArgsComparator(), p.getTournamentTemplateInfoProviderFactory(),
                p.hasLeagueHeaderInMyTeams(), p.hasSmallTextScoreCell(), p.getParticipantPageFilter());
    }

    private static BettingTypeResolver bettingTypeResolver(final Types oddsType) {
        return new BettingTypeResolver() {
            @Override
            public Types getBettingType() {
                return oddsType;
            }
        };
    }
}
