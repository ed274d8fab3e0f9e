/*
 * Builds the action bar presenter for the live event list. Each call wraps the constructor's
 * sport, the sport-menu icon and the translated live title in a new model, then pairs it with the
 * stored filler.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.LiveActionBarModelImpl;
import eu.ralravik.javalib.mvp.event.list.presenter.LiveActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;

public final class LiveActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, EventListEntity>
{

	private final int sportId;
	private final ActionBarFiller actionBarFiller;

	public LiveActionBarPresenterFactoryImpl(ActionBarFiller actionBarFiller, int sportId)
	{
		this.actionBarFiller = actionBarFiller;
		this.sportId = sportId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Presenter<Bundle> make()
	{
		LiveActionBarModelImpl liveActionBarModel = new LiveActionBarModelImpl(
				Sports.getById(sportId),
				R.drawable.layout_sport_menu_icon,
				Translate.get("TRANS_PORTABLE_TOOLBAR_LIVE")
		);
		return new LiveActionBarPresenter<>(liveActionBarModel, actionBarFiller);
	}

	/**
	 * The entity is ignored, so the bar looks the same before and after list data arrives. Each
	 * call returns a fresh presenter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Presenter<Bundle> make(EventListEntity serializable)
	{
		return make();
	}
}
