/*
 * Keeps a fixed, ordered registry of context manager factories and maps each context holder to the
 * context manager that accepts it. Each entry builds its manager lazily on first use and hands it
 * the setup that was last stored at that moment. resolveContext walks the entries in order and
 * returns the first manager whose resolveHolder accepts the holder. notifyAppSetupChange forwards
 * a setup to managers already built and remembers it for managers built later. clear clears and
 * drops every built manager, so the next lookup builds fresh ones.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.data.context.factory.EmptyContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.EventDetailContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.EventListContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.LiveEventListContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.MyGamesContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.ParticipantPageContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.ParticipantPageHeaderContextManagerFactory;
import eu.ralravik.RalraVik_cz.data.context.factory.StageEventListContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.league.LeagueListContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.league.page.LeaguePageContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.rankingList.RankingListContextManagerFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.ContextManager;

import java.util.ArrayList;
import java.util.List;

class ContextType {
    /**
     * Null until notifyAppSetupChange first runs, so managers built before that call are handed
     * null.
     */
    private static AppDataSetup lastDataSetup;
    private static final List<ContextType> contextTypes = new ArrayList<ContextType>() {
        {
            // Memory counts as low when Common.maxMemory() is below 100 * 1024, that is 102400;
            // the flag is then passed to most of the factories.
            boolean isLowMemory = Common.maxMemory() < 100 * 1024;
            EventListContextManagerFactory eventListContextManagerFactory = new EventListContextManagerFactory(isLowMemory);
            LeagueListContextManagerFactory leagueListContextManagerFactory = new LeagueListContextManagerFactory(isLowMemory);
            LiveEventListContextManagerFactory liveEventListContextManagerFactory = new LiveEventListContextManagerFactory(isLowMemory);
            MyGamesContextManagerFactory myGamesContextManagerFactory = new MyGamesContextManagerFactory();
            RankingListContextManagerFactory rankingListContextManagerFactory = new RankingListContextManagerFactory(isLowMemory);
            LeaguePageContextManagerFactory leaguePageContextManagerFactory = new LeaguePageContextManagerFactory(isLowMemory);
            StageEventListContextManagerFactory stageEventListContextManagerFactory = new StageEventListContextManagerFactory(isLowMemory);
            // Order matters, because resolveContext returns the first manager that accepts a
            // holder; the empty factory is added last.
            add(new ContextType(leagueListContextManagerFactory));
            if (isLowMemory) {
                // With low memory, the event list, live list, my games and stage event list
                // factories share one entry behind a ParentContextManagerFactory; otherwise each
                // factory gets its own entry.
                add(new ContextType(
                        new ParentContextManagerFactory(
                                eventListContextManagerFactory,
                                liveEventListContextManagerFactory,
                                myGamesContextManagerFactory,
                                stageEventListContextManagerFactory
                        )));
            } else {
                add(new ContextType(eventListContextManagerFactory));
                add(new ContextType(liveEventListContextManagerFactory));
                add(new ContextType(myGamesContextManagerFactory));
                add(new ContextType(stageEventListContextManagerFactory));
            }
            add(new ContextType(new EventDetailContextManagerFactory(isLowMemory)));
            add(new ContextType(new StandingsListContextManagerFactory(isLowMemory)));
            add(new ContextType(new SportListContextManagerFactory()));
            add(new ContextType(new SearchContextManagerFactory()));
            add(new ContextType(new ParticipantPageContextManagerFactory(isLowMemory)));
            add(new ContextType(new ParticipantPageHeaderContextManagerFactory(isLowMemory)));
            add(new ContextType(new FeatureContextManagerFactory()));
            add(new ContextType(leaguePageContextManagerFactory));
            add(new ContextType(rankingListContextManagerFactory));
            add(new ContextType(new EmptyContextManagerFactory(isLowMemory)));
        }
    };
    private ContextManager contextManager;
    private final ContextManagerFactory contextManagerFactory;

    ContextType(ContextManagerFactory contextManagerFactory) {
        this.contextManagerFactory = contextManagerFactory;
    }

    final ContextManager getContextManager() {
        // Built once per entry and kept until clear; the new manager is told the last stored setup
        // right away.
        if (contextManager == null) {
            contextManager = contextManagerFactory.makeContextManager();
            contextManager.notifyAppSetupChange(lastDataSetup);
        }
        return contextManager;
    }

    static <T extends ContextHolder> ContextManager<T> resolveContext(T context) {
        // Each entry is reached through getContextManager, so every manager up to the matching one
        // gets built, even the ones that do not match.
        for (ContextType con : contextTypes) {
            if (con.getContextManager().resolveHolder(context)) {
                return con.contextManager;
            }
        }

        // Reached when no entry accepts the holder.
        throw new IllegalArgumentException("ContextHolder not resolved!");
    }

    static void clear() {
        for (ContextType contextType : contextTypes) {
            // Entries whose manager was never built are skipped; nulling the manager makes the
            // next lookup build a new one.
            if (contextType.contextManager != null) {
                contextType.contextManager.clear();
                contextType.contextManager = null;
            }
        }
    }

    public static void notifyAppSetupChange(AppDataSetup dataSetup) {
        for (ContextType contextType : contextTypes) {
            if (contextType.contextManager != null) {
                // Only managers already built are told now; the others receive the stored setup
                // when they are built.
                contextType.contextManager.notifyAppSetupChange(dataSetup);
            }
        }
        lastDataSetup = dataSetup;
    }

    public static AppDataSetup getLastDataSetup() {
        return lastDataSetup;
    }
}
