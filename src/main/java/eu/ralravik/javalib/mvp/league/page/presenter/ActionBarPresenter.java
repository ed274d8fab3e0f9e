/*
 * Fills the action bar from its model each time the league page loads. The sport is set first,
 * then the title, and the buttons manager returned by that chain takes every button change. The
 * my-leagues button is shown only when the model already has a template id. onSave hides it again,
 * so it stays only while the page is shown.
 */
package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;

/**
 * Puts the league page into the action bar: sport, league name, back or close-pane button, and
 * the my-leagues button once the template id is known.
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
        // A null league name becomes an empty title, because the name may arrive after the first
        // load.
        ButtonsManager buttonsManager = actionBarFiller.setupSport(model.getSport())
                .setTitle(model.getLeagueName() == null ? "" : model.getLeagueName())
                .getButtonsManager();
        // In two panes only the close-right-pane state is set and the left icon is not touched; in
        // one pane all buttons are hidden first, then the left icon is set.
        if (model.isTwoPane()) {
            buttonsManager.setButtonState(ActionBarFiller.ButtonState.SHOW_CLOSE_RIGHTPANE);
        } else {
            buttonsManager.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
                    .setLeftButtonIcon(model.getIcon());
        }
        // The template id and the sport id are handed over before the button is shown; the sport
        // must not be null here, because its id is read.
        if (model.getTemplateId() != null) {
            buttonsManager.setMyLeaguesButtonTemplate(model.getTemplateId(), model.getSport().getId())
                    .setButtonState(ActionBarFiller.ButtonState.SHOW_MYLEAGUES);
        }
    }

    /**
     * Leaving the page hides its my-leagues button again.
     */
    @Override
    public void onSave(State<S> state) {
        // Hides the button whatever onLoad did, so it is also hidden when it was never shown.
        actionBarFiller.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.HIDE_MYLEAGUES);
    }
}
