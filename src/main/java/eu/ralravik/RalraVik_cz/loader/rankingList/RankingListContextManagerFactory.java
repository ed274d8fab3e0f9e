/*
 * Creates a ContextManagerImpl for RankingListContextHolder whose factory turns each holder into
 * an updater-backed context for that holder's ranking id. makeContextManager picks one of two
 * factory base classes by the constructor flag. Both anonymous subclasses hand off to the same
 * makeNewContext, so the flag changes only what the base class does around creation, not the
 * context that is built. Each context pairs a ranking-list updater for its id with a resolver that
 * matches holders by the same id.
 */
package eu.ralravik.RalraVik_cz.loader.rankingList;

import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.ranking.RankingListContextHolder;
import eu.ralravik.javalib.data.ranking.RankingList;

/**
 * Builds ranking list contexts, one per ranking id. The flag only picks the factory base class.
 */
public class RankingListContextManagerFactory implements ContextManagerFactory {

    /**
     * Fixed at construction, so every manager made by this instance uses the same kind of factory.
     */
    private final boolean useSingleInstanceContextFactory;

    public RankingListContextManagerFactory(boolean useSingleInstanceContextFactory) {
        this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
    }

    @Override
    public ContextManager makeContextManager() {
        ContextFactory factory;
        if (useSingleInstanceContextFactory)
            factory = new AbstractSingleInstanceContextImpFactory<RankingListContextHolder<RankingList>>() {
                @Override
                public Context<RankingListContextHolder<RankingList>> makeNewContextImpl(RankingListContextHolder<RankingList> holder, AppDataSetup setup) {
                    // The setup argument is ignored; the context depends on the holder alone.
                    return makeNewContext(holder);
                }
            };
        else
            factory = new AbstractContextFactory<RankingListContextHolder<RankingList>>() {
                @Override
                public Context<RankingListContextHolder<RankingList>> makeNewContextImpl(RankingListContextHolder<RankingList> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        // The raw class literal is passed because the generic type
        // RankingListContextHolder<RankingList> has no class literal of its own.
        return new ContextManagerImpl<>(RankingListContextHolder.class, factory);
    }

    private Context<RankingListContextHolder<RankingList>> makeNewContext(RankingListContextHolder<RankingList> holder) {
        // Captured as final so the resolver below keeps comparing against this holder's id.
        final String rankingId = holder.getRankingId();
        final UpdaterContextBuilder<RankingListContextHolder<RankingList>, RankingList> builder = new UpdaterContextBuilder<>();
        // The updater and the resolver are keyed by the same id, so a matching holder is served by
        // the context whose updater fetches its ranking.
        builder.setUpdater(UpdaterFactory.makeRankingListUpdater(rankingId))
                .setHolderResolver(new HolderResolver<RankingListContextHolder<RankingList>>() {
                    @Override
                    public boolean resolveHolder(RankingListContextHolder<RankingList> candidate) {
                        // rankingId is the receiver, so a candidate with a null id gives false; a
                        // null id on the creating holder would throw here instead.
                        return rankingId.equals(candidate.getRankingId());
                    }
                });
        return builder.build();
    }
}
