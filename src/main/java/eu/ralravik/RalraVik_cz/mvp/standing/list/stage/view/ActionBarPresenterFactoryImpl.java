/*
 * Builds the action-bar presenter for a league's stage list, with the sport found by id, a back
 * icon and the league name as title. Before data arrives, make() passes an empty title.
 * make(deliveredData) looks the league up by id in the delivered entity and uses its name.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.standings.list.league.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.standings.list.model.ActionBarModelImpl;

public final class ActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, StandingListEntity> {

    private final ActionBarFiller actionBarFiller;
    private final int sportId;
    private final String leagueId;

    ActionBarPresenterFactoryImpl(int sportId, String leagueId, ActionBarFiller actionBarFiller) {
        this.sportId = sportId;
        this.leagueId = leagueId;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public Presenter<Bundle> make() {
        return makePresenter("");
    }

    @Override
    public Presenter<Bundle> make(StandingListEntity deliveredData) {
        // The league is found by the id given at construction, so the title follows whatever name
        // the latest delivery holds for it.
        return makePresenter(
                deliveredData.getStandingModelsByLeagueId(leagueId).getLeagueName()
        );
    }

    /**
     * Shared by both make variants; each call creates a new model and presenter bound to the same
     * ActionBarFiller.
     */
    private  Presenter<Bundle> makePresenter(String leagueName){
        final ActionBarModelImpl actionBarModel = new ActionBarModelImpl(Sports.getById(sportId),
                R.drawable.layout_back_icon, leagueName);

        return new ActionBarPresenter<>(actionBarModel, actionBarFiller);
    }
}
