package eu.ralravik.RalraVik_cz.sportList.dependency.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;

/**
 * Makes the loader of a league list screen for a sport and day.
 */
public interface LoaderFactory {
    Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
            Context context, int sportId, int day, boolean hasOdds,
            ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory);
}
