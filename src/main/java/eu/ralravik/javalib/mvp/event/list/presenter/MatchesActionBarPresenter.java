package eu.ralravik.javalib.mvp.event.list.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.MatchesActionbarBarModelImpl;

/**
 * Puts a match list's sport, title, day and left icon into the action bar and shows the calendar
 * and the search when the day can change (a day's list of the Matches tab). The sport menu is
 * enabled again, as a detail disables it. The state is neither read nor written.
 */
public class MatchesActionBarPresenter<S> implements Presenter<S> {
    private final MatchesActionbarBarModelImpl model;
    private final ActionBarFiller actionBarFiller;

    public MatchesActionBarPresenter(MatchesActionbarBarModelImpl model, ActionBarFiller actionBarFiller) {
        this.model = model;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public void onLoad(State<S> state) {
        actionBarFiller.setupSport(model.getSport())
                .setTitle(model.getTitle())
                .setSubTitle(model.getCalendar())
                .getButtonsManager()
                .setLeftButtonIcon(model.getIcon())
                .setButtonState(model.isCalendarEnabled() ? ActionBarFiller.ButtonState.SHOW_CALENDAR : ActionBarFiller.ButtonState.HIDE_CALENDAR)
                .setButtonState(model.isCalendarEnabled() ? ActionBarFiller.ButtonState.SHOW_SEARCH : ActionBarFiller.ButtonState.HIDE_SEARCH)
                .setSportMenuEnabled(true);
    }

    @Override
    public void onSave(State<S> state) {
    }
}
