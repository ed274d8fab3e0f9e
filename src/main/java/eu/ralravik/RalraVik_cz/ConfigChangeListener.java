package eu.ralravik.RalraVik_cz;

import eu.ralravik.core.config.ChangeListener;

/**
 * Config change listener of the app screens; a change reported without a value arrives as
 * onChange(null).
 */
public interface ConfigChangeListener extends ChangeListener {

    void onChange(Object value);

    @Override
    default void onChange() {
        onChange(null);
    }
}
