package eu.ralravik.core.config;

/**
 * Told when the value of the config key it is registered for has changed.
 */
public interface ChangeListener {

    void onChange();
}
