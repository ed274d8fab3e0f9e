package eu.ralravik.RalraVik_cz.mvp.event.list.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.LiveActionBarModelImpl;
import eu.ralravik.javalib.mvp.event.list.presenter.LiveActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;

/**
 * Action bar of the my games tab: the sport menu, the name of the chosen filter (my games or
 * my teams) and, under my teams, the my-teams search button.
 */
public final class MyGamesActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, EventListEntity> {
	private final ActionBarFiller actionBarFiller;
	private final FilterType filterType;
	private final int sportId;

	public MyGamesActionBarPresenterFactoryImpl(ActionBarFiller actionBarFiller, FilterType filterType, int sportId) {
		this.actionBarFiller = actionBarFiller;
		this.filterType = filterType;
		this.sportId = sportId;
	}

	@Override
	public Presenter<Bundle> make() {
		FilterType top = filterType == null ? FilterType.FILTER_MYGAMES : filterType.parent != null ? filterType.parent : filterType;
		actionBarFiller.getButtonsManager().setButtonState(top == FilterType.FILTER_MYTEAMS
				? ActionBarFiller.ButtonState.SHOW_MYTEAMS_SEARCH : ActionBarFiller.ButtonState.HIDE_MYTEAMS_SEARCH);
		return new LiveActionBarPresenter<>(
				new LiveActionBarModelImpl(Sports.getById(sportId), R.drawable.layout_sport_menu_icon, top.label),
				actionBarFiller);
	}

	/**
	 * The title does not depend on the loaded data.
	 */
	@Override
	public Presenter<Bundle> make(EventListEntity deliveredData) {
		return make();
	}
}
