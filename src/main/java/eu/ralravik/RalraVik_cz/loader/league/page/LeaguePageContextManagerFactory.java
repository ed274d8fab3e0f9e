/*
 * Supplies the context manager for league page holders. The flag only chooses the base factory
 * class, and both bases call makeNewContext. makeNewContext builds a section manager from the
 * creating holder, wraps the manager's updater in an UpdaterWrapper, and installs a holder
 * collection that re-points the section manager on each add. Holders are matched by tournament
 * stage id alone, so a different section or page never splits a context.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.league.page.LeaguePageSectionManager;
import eu.ralravik.RalraVik_cz.net.updater.league.page.LeaguePageSectionManagerFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.league.page.LeaguePageContextHolder;
import eu.ralravik.javalib.net.updater.UpdaterWrapper;

/**
 * Builds league page contexts, one per tournament stage. A holder of the same stage asking for
 * another section or page moves the existing context's section manager there when it registers.
 */
public class LeaguePageContextManagerFactory implements ContextManagerFactory {

    private final boolean useSingleInstanceContextFactory;

    public LeaguePageContextManagerFactory(boolean useSingleInstanceContextFactory) {
        this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
    }

    @Override
    public ContextManager makeContextManager() {
        ContextFactory factory;
        // Both branches produce the same context; only the inherited base class behaviour differs.
        if (useSingleInstanceContextFactory)
            factory = new AbstractSingleInstanceContextImpFactory<LeaguePageContextHolder<LeaguePageEntity>>() {
                @Override
                public Context<LeaguePageContextHolder<LeaguePageEntity>> makeNewContextImpl(LeaguePageContextHolder<LeaguePageEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        else
            factory = new AbstractContextFactory<LeaguePageContextHolder<LeaguePageEntity>>() {
                @Override
                public Context<LeaguePageContextHolder<LeaguePageEntity>> makeNewContextImpl(LeaguePageContextHolder<LeaguePageEntity> holder, AppDataSetup setup) {
                    return makeNewContext(holder);
                }
            };
        return new ContextManagerImpl<>(LeaguePageContextHolder.class, factory);
    }

    private Context<LeaguePageContextHolder<LeaguePageEntity>> makeNewContext(final LeaguePageContextHolder<LeaguePageEntity> holder) {
        // Built from the creating holder and shared, as one object, by every holder that later
        // joins this context.
        final LeaguePageSectionManager sectionManager = new LeaguePageSectionManagerFactory(holder).make();
        final String tournamentStageId = holder.getTournamentStageId();
        // A holder joining the context moves the section manager to the holder's section and page.
        final HolderCollectionImpl<LeaguePageContextHolder<LeaguePageEntity>> holderCollection = new HolderCollectionImpl<LeaguePageContextHolder<LeaguePageEntity>>() {
            @Override
            public void add(LeaguePageContextHolder<LeaguePageEntity> added) {
                // The section manager is moved before super.add, so by the time the holder is in
                // the collection the manager already targets its section and page. With several
                // holders the last one added decides: stage s1 at section A page 1, then s1 at
                // section B page 2, leaves the manager at B, 2.
                sectionManager.updateSectionAndPage(added.getSection(), added.getPage());
                super.add(added);
            }
        };
        final UpdaterContextBuilder<LeaguePageContextHolder<LeaguePageEntity>, LeaguePageEntity> builder = new UpdaterContextBuilder<>();
        // getUpdater is read once, here; the context then updates through this wrapper for its
        // whole life.
        builder.setUpdater(new UpdaterWrapper<>(sectionManager.getUpdater()))
                .setHolderCollection(holderCollection)
                .setHolderResolver(new HolderResolver<LeaguePageContextHolder<LeaguePageEntity>>() {
                    @Override
                    public boolean resolveHolder(LeaguePageContextHolder<LeaguePageEntity> candidate) {
                        // Only the stage id is compared, against the one captured from the
                        // creating holder, so that holder's id must be non-null for equals to be
                        // called.
                        return tournamentStageId.equals(candidate.getTournamentStageId());
                    }
                });
        return builder.build();
    }
}
