package eu.ralravik.javalib.mvp;

import eu.ralravik.javalib.dependency.State;

/**
 * Binds a model to a view. onLoad starts showing (restoring from the given state), onSave stores
 * what is needed to restore it and stops.
 */
public interface Presenter<S> {
    void onLoad(State<S> state);

    void onSave(State<S> state);
}
