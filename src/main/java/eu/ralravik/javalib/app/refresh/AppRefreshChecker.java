package eu.ralravik.javalib.app.refresh;

import eu.ralravik.javalib.dependency.State;

/**
 * Finds out whether a new day began while the screen was stopped; the day is kept in the
 * screen's saved state (T is its storage).
 */
public interface AppRefreshChecker<T> {

    void start(State<T> state, OnRefreshListener onRefreshListener);

    void stop(State<T> state);
}
