package eu.ralravik.core.config;

/**
 * Current value of one config key, with change listeners for it.
 */
public interface ValueProvider<T> {

    void addChangeListener(ChangeListener changeListener);

    T get();

    void removeChangeListener(ChangeListener changeListener);
}
