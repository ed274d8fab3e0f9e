/*
 * Supplies the context manager for standings list holders. The constructor flag decides whether
 * new contexts come through AbstractSingleInstanceContextImpFactory or AbstractContextFactory, and
 * both routes call the same makeNewContext. Each new context owns a fresh StandingListEntity
 * filled by a standings updater for the holder's sport. Later holders join a context when their
 * sport id matches.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.list.DataProviderBuilderFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.view.border.EventListBorderImpl;
import eu.ralravik.RalraVik_cz.view.standings.RowFactoryImpl;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.standings.StandingsListContextHolder;

/**
 * Builds standings list contexts, one per sport. The flag only picks the factory base class.
 */
class StandingsListContextManagerFactory implements ContextManagerFactory {

    private final boolean useSingleInstanceContextFactory;

    StandingsListContextManagerFactory(boolean useSingleInstanceContextFactory) {
        this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
    }

    @Override
    public ContextManager makeContextManager() {
        ContextFactory factory;
        // Both branches build identical contexts; only the inherited behaviour of the chosen base
        // class differs.
        if (useSingleInstanceContextFactory)
            factory = new AbstractSingleInstanceContextImpFactory<StandingsListContextHolder<StandingListEntity>>() {
                @Override
                public Context<StandingsListContextHolder<StandingListEntity>> makeNewContextImpl(StandingsListContextHolder<StandingListEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        else
            factory = new AbstractContextFactory<StandingsListContextHolder<StandingListEntity>>() {
                @Override
                public Context<StandingsListContextHolder<StandingListEntity>> makeNewContextImpl(StandingsListContextHolder<StandingListEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        // The manager is created for the StandingsListContextHolder class together with the
        // factory chosen above.
        return new ContextManagerImpl<>(StandingsListContextHolder.class, factory);
    }

    private Context<StandingsListContextHolder<StandingListEntity>> makeNewContext(StandingsListContextHolder<StandingListEntity> holder) {
        final int sportId = holder.getSportId();
        // A new entity is made per context, with the standings row factory and the event list
        // border, so contexts of different sports hold separate entity objects.
        final StandingListEntity standings = new StandingListEntity(
                new RowFactoryImpl(new EventListBorderImpl()),
                new DataProviderBuilderFactoryImpl());
        final UpdaterContextBuilder<StandingsListContextHolder<StandingListEntity>, StandingListEntity> builder = new UpdaterContextBuilder<>();
        // The standings feed is requested per sport
        builder.setUpdater(UpdaterFactory.makeStandingListUpdater(standings, sportId))
                .setHolderResolver(new HolderResolver<StandingsListContextHolder<StandingListEntity>>() {
                    @Override
                    public boolean resolveHolder(StandingsListContextHolder<StandingListEntity> candidate) {
                        // Compares against the sport id captured from the holder that created the
                        // context: holders for sport 1 share one context, while a holder for sport
                        // 2 gets its own context with its own entity and updater.
                        return candidate.getSportId() == sportId;
                    }
                });
        return builder.build();
    }
}
