/*
 * Builds the action bar presenter for one day's match list, optionally narrowed to a single
 * tournament template. Both make overloads go through makePresenter, which formats the day into a
 * calendar string, looks up the sport and passes a back icon, the title and that calendar to a new
 * model. Only the title differs between the two overloads.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.MatchesActionbarBarModelImpl;
import eu.ralravik.javalib.mvp.event.list.presenter.MatchesActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

public final class MatchesActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, EventListEntity>
{

	private final ActionBarFiller actionBarFiller;
	private final String tournamentTemplateId;
	private final int day;
	private final ActionBarTitleResolver actionBarTitleResolver;
	private final int sportId;

	public MatchesActionBarPresenterFactoryImpl(String tournamentTemplateId, int day, ActionBarFiller actionBarFiller, int sportId, ActionBarTitleResolver actionBarTitleResolver)
	{
		this.tournamentTemplateId = tournamentTemplateId;
		this.day = day;
		this.actionBarFiller = actionBarFiller;
		this.sportId = sportId;
		this.actionBarTitleResolver = actionBarTitleResolver;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Presenter<Bundle> make()
	{
		// Used before any list data exists, so the title is empty.
		return makePresenter("");
	}

	@SuppressWarnings("unchecked")
	@Override
	public Presenter<Bundle> make(EventListEntity entity)
	{
		// The title stays null when no template id was given. Otherwise the loaded entity supplies
		// the template's name and country, and the injected resolver combines them.
		String title = null;
		if (tournamentTemplateId != null) {
			String name = entity.getTournamentTemplateName(tournamentTemplateId);
			title = actionBarTitleResolver.getEventListTitle(name, entity.getCountryName(tournamentTemplateId));
		}

		return makePresenter(title);
	}

	private Presenter<Bundle> makePresenter(String title)
	{
		// The day is fixed at construction, so every presenter from this factory shows the same
		// date.
		String calendar = Common.getActionBarCalendar(day);
		Sport sport = Sports.getById(sportId);

		MatchesActionbarBarModelImpl matchesActionbarBarModel = new MatchesActionbarBarModelImpl(
				sport,
				R.drawable.layout_back_icon,
				title,
				calendar,
				sport.getTrans(21),
				true
		);
		return new MatchesActionBarPresenter<>(matchesActionbarBarModel, actionBarFiller);
	}
}
