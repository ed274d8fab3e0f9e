package eu.ralravik.javalib.mvp.league.list.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;

/**
 * Puts a league list's sport, title, subtitle and left icon into the action bar. The state is
 * neither read nor written.
 */
public class ActionBarPresenter<S> implements Presenter<S> {

    private final ActionBarModelImpl model;
    private final ActionBarFiller actionBarFiller;

    public ActionBarPresenter(ActionBarModelImpl model, ActionBarFiller actionBarFiller) {
        this.model = model;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public void onLoad(State<S> state) {
        actionBarFiller.setupSport(model.getSport())
                .setTitle(model.getTitle())
                .setSubTitle(model.getSubTitle())
                .getButtonsManager()
                .setLeftButtonIcon(model.getIcon());
    }

    @Override
    public void onSave(State<S> state) {

    }
}
