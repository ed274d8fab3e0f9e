package eu.ralravik.javalib.mvp.league.model;

import eu.ralravik.javalib.mvp.Presenter;

/**
 * Makes the action bar presenter of a screen, before any data (make()) or for delivered data D.
 */
public interface ActionBarPresenterFactory<S, D> {
    Presenter<S> make();

    Presenter<S> make(D deliveredData);
}
