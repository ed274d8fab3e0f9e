/*
 * Supplies the context manager for league list holders. The constructor flag picks
 * AbstractSingleInstanceContextImpFactory or AbstractContextFactory as the base, and both call
 * makeNewContext. That method looks up the sport, asks the sport's dependency configuration for
 * its league list feed factory, and builds an event list updater from that one feed. Later holders
 * join a context when both sport id and day match the holder that created it.
 */
package eu.ralravik.RalraVik_cz.loader.league;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.event.list.LeagueListContextHolder;

import java.util.Collections;

/**
 * Builds the contexts of league lists (the leagues of a sport on a day, without their events), one
 * per sport and day. The flag only picks the factory base class.
 */
public class LeagueListContextManagerFactory implements ContextManagerFactory {

    private final boolean useSingleInstanceContextFactory;

    public LeagueListContextManagerFactory(boolean useSingleInstanceContextFactory) {
        this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
    }

    @Override
    public ContextManager makeContextManager() {
        ContextFactory factory;
        // The branches differ only in the base class; the contexts they build are identical.
        if (useSingleInstanceContextFactory)
            factory = new AbstractSingleInstanceContextImpFactory<LeagueListContextHolder<EventListEntity>>() {
                @Override
                public Context<LeagueListContextHolder<EventListEntity>> makeNewContextImpl(LeagueListContextHolder<EventListEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        else
            factory = new AbstractContextFactory<LeagueListContextHolder<EventListEntity>>() {
                @Override
                public Context<LeagueListContextHolder<EventListEntity>> makeNewContextImpl(LeagueListContextHolder<EventListEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        return new ContextManagerImpl<>(LeagueListContextHolder.class, factory);
    }

    /**
     * The sport's league list feed of the day; odds are not needed for leagues.
     */
    private Context<LeagueListContextHolder<EventListEntity>> makeNewContext(final LeagueListContextHolder<EventListEntity> holder) {
        // The sport is looked up by the holder's id; the feed factory chain below is then selected
        // through that sport's DependencyConfig.
        final Sport sport = Sports.getById(holder.getSportId());
        final UpdaterContextBuilder<LeagueListContextHolder<EventListEntity>, EventListEntity> builder = new UpdaterContextBuilder<>();
        builder.setUpdater(UpdaterFactory.makeEventListUpdater(
                        new UpdaterFactory.EventListEntityFactory() {
                            @Override
                            public EventListEntity make() {
                                return new EventListEntity();
                            }
                        },
                        Collections.singleton(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver()
                                .getLeagueListFeedFactory().make(holder.getDay(), sport, false)),
                        null))
                .setHolderResolver(new HolderResolver<LeagueListContextHolder<EventListEntity>>() {
                    @Override
                    public boolean resolveHolder(LeagueListContextHolder<EventListEntity> candidate) {
                        // Both keys must match the creating holder: sport 1 day 0 and sport 1 day
                        // 1 get separate contexts, as do sport 1 and sport 2 on the same day.
                        return candidate.getSportId() == holder.getSportId() && candidate.getDay() == holder.getDay();
                    }
                });
        return builder.build();
    }
}
