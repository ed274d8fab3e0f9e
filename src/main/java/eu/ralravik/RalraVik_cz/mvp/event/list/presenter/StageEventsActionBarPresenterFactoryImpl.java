/*
 * Builds the action bar presenter for the event list of one tournament stage. Before data arrives,
 * make() uses the constructor's sport with an empty title and calendar. Once an entity is loaded,
 * the stage's league supplies the sport, the title and a calendar taken from its race start time.
 * Both paths end in makePresenter, which builds the same model type as the matches factory but
 * with its final flag set to false.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.MatchesActionbarBarModelImpl;
import eu.ralravik.javalib.mvp.event.list.presenter.MatchesActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

public final class StageEventsActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, EventListEntity>
{

	private final ActionBarTitleResolver actionBarTitleResolver;
	private final String stageId;
	private final int day;
	private final ActionBarFiller actionBarFiller;
	private final int sportId;

	public StageEventsActionBarPresenterFactoryImpl(String stageId, int day, ActionBarFiller actionBarFiller, int sportId)
	{
		this.stageId = stageId;
		this.day = day;
		this.actionBarFiller = actionBarFiller;
		this.sportId = sportId;
		Sport sport = Sports.getById(sportId);
		// The title resolver comes from the dependency set configured for this sport, instead of
		// being passed in by the caller.
		actionBarTitleResolver = Dependency.getForConfig(DependencyConfig.forSport(sport)).getStageListActionBarTitleResolver();
	}

	@Override
	public Presenter<Bundle> make()
	{
		return makePresenter("", sportId, "");
	}

	@Override
	public Presenter<Bundle> make(EventListEntity entity)
	{
		String title = null;
		// This local copy shadows the field, so the league's sport can replace it for one
		// presenter without changing the factory.
		int sportId = this.sportId;
		String calendar = "";
		// If there is no stage id, or the entity has no league for it, the title stays null, the
		// calendar stays empty and the constructor's sport is used.
		if (stageId != null) {
			LeagueEntity league = entity.getLeagueByTournamentStageId(stageId);
			if (league != null) {
				sportId = league.getSport().getId();
				// The start time is scaled by 1000 in long arithmetic before being formatted as a
				// timestamp.
				long raceStartTime = league.getRaceStageInfo().startTime() * 1000L;

				calendar = Common.getActionBarCalendarByTimestamp(raceStartTime);
				title = actionBarTitleResolver.getEventListTitle(league.getShortName(), league.getCountryName());
			}
		}

		return makePresenter(title, sportId, calendar);
	}

	private Presenter<Bundle> makePresenter(String title, int sportId, String calendar)
	{
		Sport sport = Sports.getById(sportId);

		MatchesActionbarBarModelImpl matchesActionbarBarModel = new MatchesActionbarBarModelImpl(
				sport,
				R.drawable.layout_back_icon,
				title,
				calendar,
				sport.getTrans(21),
				false
		);
		return new MatchesActionBarPresenter<>(matchesActionbarBarModel, actionBarFiller);
	}
}
