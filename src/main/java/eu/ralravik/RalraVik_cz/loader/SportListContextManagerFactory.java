/*
 * Supplies the context manager for SportListContextHolder. The first holder makes a context whose
 * updater writes into the object returned by SportListEntity.getSharedInstance. Because the
 * resolver accepts every candidate, all later sport list holders join that context instead of
 * making new ones.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;

/**
 * One context for the sport list, fed by the updater of the shared sport list.
 */
class SportListContextManagerFactory implements ContextManagerFactory {

    /**
     * Holder of the sport list; every holder shares the one context.
     */
    abstract static class SportListContextHolder implements ContextHolder<SportListEntity> {
    }

    @Override
    public ContextManager makeContextManager() {
        return new ContextManagerImpl<>(SportListContextHolder.class,
                new AbstractContextFactory<SportListContextHolder>() {
                    @Override
                    public Context<SportListContextHolder> makeNewContextImpl(SportListContextHolder holder, AppDataSetup setup) {
                        final UpdaterContextBuilder<SportListContextHolder, SportListEntity> builder = new UpdaterContextBuilder<>();
                        // getSharedInstance is called once, when the context is made, and that
                        // object is what this context's updater fills.
                        builder.setUpdater(UpdaterFactory.makeSportListUpdater(SportListEntity.getSharedInstance()))
                                .setHolderResolver(new HolderResolver<SportListContextHolder>() {
                                    @Override
                                    public boolean resolveHolder(SportListContextHolder candidate) {
                                        // Always true, so any SportListContextHolder resolves to
                                        // this context whatever its state; the holder carries no
                                        // key to compare.
                                        return true;
                                    }
                                });
                        return builder.build();
                    }
                });
    }
}
