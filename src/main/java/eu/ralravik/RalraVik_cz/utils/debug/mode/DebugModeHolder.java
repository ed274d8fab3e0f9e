/*
 * Lazily creates a single holder whose debug switches are read from a storage with a fixed key on
 * every call. Nothing is cached, so a change in that storage shows on the next call without
 * recreating the holder.
 */
package eu.ralravik.RalraVik_cz.utils.debug.mode;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;

/**
 * The app's debug mode, kept in its own storage. Off unless switched on there.
 */
public class DebugModeHolder implements DebugMode {

    private static final String STORAGE_KEY = "debug_mode_storage";
    private static DebugModeHolder instance;
    private final DataStorage storage = new DataStorage(STORAGE_KEY);

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized DebugModeHolder getInstance() {
        if (instance == null) {
            instance = new DebugModeHolder();
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return storage.getBoolean("enabled");
    }

    @Override
    public boolean isNotificationsDebugEnabled() {
        return storage.getBoolean("notifications_debug");
    }

    @Override
    public String getGeoIpOverride() {
        // Gives null when no override is stored.
        return storage.getString("geo_ip", null);
    }
}
