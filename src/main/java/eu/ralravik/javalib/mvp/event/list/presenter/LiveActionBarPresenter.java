package eu.ralravik.javalib.mvp.event.list.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.LiveActionBarModelImpl;

/**
 * Puts the live list's sport, title and left icon (the sport menu) into the action bar. The state
 * is neither read nor written.
 */
public class LiveActionBarPresenter<S> implements Presenter<S> {
    private final LiveActionBarModelImpl model;
    private final ActionBarFiller actionBarFiller;

    public LiveActionBarPresenter(LiveActionBarModelImpl model, ActionBarFiller actionBarFiller) {
        this.model = model;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public void onLoad(State<S> state) {
        actionBarFiller.setupSport(model.getSport())
                .setTitle(model.getTitle())
                .setSubTitle("")
                .getButtonsManager()
                .setLeftButtonIcon(model.getIcon())
                .setSportMenuEnabled(true);
    }

    @Override
    public void onSave(State<S> state) {
    }
}
