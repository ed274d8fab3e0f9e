/*
 * Makes ranking action bar presenters for the phone layout. On load, the presenter fills the
 * shared ActionBarFiller with the model's sport, title and subtitle, hides every button and sets
 * the model's icon on the left button.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.rankingList.presenter.model.ActionBarModel;

/**
 * Phone layout: sport colours, title and subtitle, and only the back button.
 */
class PresenterFactoryImpl implements PresenterFactory {

    private final ActionBarFiller actionBarFiller;

    PresenterFactoryImpl(ActionBarFiller actionBarFiller) {
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public Presenter<Bundle> make(final ActionBarModel model) {
        return new Presenter<Bundle>() {
            @Override
            public void onLoad(State<Bundle> state) {
                actionBarFiller.setupSport(model.getSport())
                        .setTitle(model.getTitle())
                        .setSubTitle(model.getSubTitle())
                        .getButtonsManager()
                        .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
                        .setLeftButtonIcon(model.getIcon());
            }

            // Nothing is saved, since onLoad takes every shown value from the model each time it
            // runs.
            @Override
            public void onSave(State<Bundle> state) {
            }
        };
    }
}
