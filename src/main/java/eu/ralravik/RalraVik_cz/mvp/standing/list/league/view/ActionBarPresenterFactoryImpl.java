/*
 * Builds the action-bar presenter for the league list. The sport is looked up by id and combined
 * with a back icon and the country name into an ActionBarModelImpl. ActionBarPresenter then pushes
 * that model into the given ActionBarFiller. Both make variants produce the same title, because
 * the delivered data is never read.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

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
    private final String countryName;

    ActionBarPresenterFactoryImpl(int sportId, ActionBarFiller actionBarFiller,
                                  String countryName) {
        this.sportId = sportId;
        this.actionBarFiller = actionBarFiller;
        this.countryName = countryName;
    }

    @Override
    public Presenter<Bundle> make() {

        // A new model and presenter are created on every call, and nothing is cached between
        // calls.
        final ActionBarModelImpl actionBarModel = new ActionBarModelImpl(Sports.getById(sportId),
                R.drawable.layout_back_icon, countryName);

        return new ActionBarPresenter<>(actionBarModel, actionBarFiller);
    }

    @Override
    public Presenter<Bundle> make(StandingListEntity deliveredData) {
        // The delivered standings are ignored, so the title stays the country name fixed at
        // construction.
        return make();
    }
}
