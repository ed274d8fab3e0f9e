/*
 * Implements LoaderFactory by returning a new LeagueStagesLoader for the given sport and day on
 * every call.
 */
package eu.ralravik.RalraVik_cz.loader.league;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.league.stage.LeagueStagesLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactory;

/**
 * League list loader for sports whose lists show leagues without their events.
 */
public class LeagueOnlyLoaderFactory implements LoaderFactory {
    @Override
    public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
            Context context, int sportId, int day, boolean hasOdds,
            ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory) {
        // The argument order changes here: make receives hasOdds before presenterFactory, while
        // LeagueStagesLoader takes presenterFactory first and hasOdds last.
        return new LeagueStagesLoader(context, sportId, day, presenterFactory, hasOdds);
    }
}
