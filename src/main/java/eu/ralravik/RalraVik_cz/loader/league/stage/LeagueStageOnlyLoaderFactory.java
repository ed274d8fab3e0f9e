/*
 * Supplies the loader for sports whose stage lists need only the leagues, by handing every
 * argument of make on to a new LeagueStagesLoader.
 */
package eu.ralravik.RalraVik_cz.loader.league.stage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactory;

/**
 * League stages loader for sports whose stage lists need the leagues only, not their events.
 */
public class LeagueStageOnlyLoaderFactory implements LoaderFactory {
    @Override
    public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
            Context context, int sportId, int day, boolean hasOdds,
            ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory) {
        // hasOdds moves from fourth place in make's parameters to last here; sportId and day are
        // both int, so swapping them would still compile.
        return new LeagueStagesLoader(context, sportId, day, presenterFactory, hasOdds);
    }
}
