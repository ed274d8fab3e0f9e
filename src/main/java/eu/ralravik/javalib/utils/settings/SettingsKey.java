package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.storage.DataType;

/**
 * A setting that {@link SettingsStorageSync} can move between the user storages.
 */
public interface SettingsKey {
    String getStorageKey();

    /**
     * Tells the listeners of the setting that its value changed.
     */
    void notifyChanged();

    KeyMode mode();

    DataType dataType();
}
