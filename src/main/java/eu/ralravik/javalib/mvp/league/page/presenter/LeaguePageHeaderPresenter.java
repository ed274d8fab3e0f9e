/*
 * Presenter that copies the header model's country id, league name and country name into the
 * header view on load. The state argument is ignored in both callbacks and onSave writes nothing,
 * so the view is filled from the model alone each time onLoad runs.
 */
package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModel;
import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public class LeaguePageHeaderPresenter<S> implements Presenter<S> {

    private final LeaguePageHeaderModel model;
    private final LeagueHeaderView headerView;

    public LeaguePageHeaderPresenter(LeaguePageHeaderModel model, LeagueHeaderView headerView){
        this.model = model;
        this.headerView = headerView;
    }

    @Override
    public void onLoad(State<S> state) {
        headerView.setCountryId(model.countryId());
        headerView.setLeagueName(model.leagueName());
        headerView.setCountryName(model.countryName());
    }

    @Override
    public void onSave(State<S> state) {

    }
}
