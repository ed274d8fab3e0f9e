/*
 * Fills the action bar of a league's standings list from its model on every load: the sport, then
 * the title, then through the buttons manager all buttons hidden before the left icon is set. No
 * subtitle is set here. onSave does nothing, so leaving the screen changes nothing in the bar.
 */
package eu.ralravik.javalib.mvp.standings.list.league.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.standings.list.model.ActionBarModelImpl;

/**
 * Puts a standings list's sport, title and back button into the action bar.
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
        // setupSport and setTitle return the filler for chaining, and getButtonsManager moves the
        // chain to the buttons, so the button calls must come after it.
        actionBarFiller.setupSport(model.getSport())
                .setTitle(model.getTitle())
                .getButtonsManager()
                .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
                .setLeftButtonIcon(model.getIcon());
    }

    @Override
    public void onSave(State<S> state) {

    }
}
