/*
 * Holds the two loader factories a sport uses for its league list and league stage screens. The
 * Builder starts both at one shared factory and lets a sport replace either one; build copies the
 * choice into final fields, so the resolver does not change once made. Callers take a factory and
 * call make with context, sport, day, odds flag and presenter factory to obtain the loader.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.league.stage.LeagueStagesWithEventsLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;

/**
 * Factories set through the Builder; unset ones load the leagues together with their events.
 */
public class LoaderFactoryResolverImpl implements LoaderFactoryResolver {

    /**
     * One instance shared by all resolvers; it keeps no state, and each make call returns a new
     * LeagueStagesWithEventsLoader, passing hasOdds last as that constructor takes it.
     */
    private static final LoaderFactory WITH_EVENTS = new LoaderFactory() {
        @Override
        public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
                Context context, int sportId, int day, boolean hasOdds,
                ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory) {
            return new LeagueStagesWithEventsLoader(context, sportId, day, presenterFactory, hasOdds);
        }
    };

    private final LoaderFactory leagueListLoaderFactory;
    private final LoaderFactory leagueStageLoaderFactory;

    private LoaderFactoryResolverImpl(Builder builder) {
        this.leagueListLoaderFactory = builder.leagueListLoaderFactory;
        this.leagueStageLoaderFactory = builder.leagueStageLoaderFactory;
    }

    @Override
    public LoaderFactory getLeagueListLoaderFactory() {
        return leagueListLoaderFactory;
    }

    @Override
    public LoaderFactory getLeagueStageLoaderFactory() {
        return leagueStageLoaderFactory;
    }

    public static class Builder {
        private LoaderFactory leagueListLoaderFactory = WITH_EVENTS;
        private LoaderFactory leagueStageLoaderFactory = WITH_EVENTS;

        public Builder setLeagueListLoaderFactory(LoaderFactory leagueListLoaderFactory) {
            this.leagueListLoaderFactory = leagueListLoaderFactory;
            return this;
        }

        public Builder setLeagueStageLoaderFactory(LoaderFactory leagueStageLoaderFactory) {
            this.leagueStageLoaderFactory = leagueStageLoaderFactory;
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate resolver with the Builder's
         * current factories.
         */
        public LoaderFactoryResolver build() {
            return new LoaderFactoryResolverImpl(this);
        }
    }
}
