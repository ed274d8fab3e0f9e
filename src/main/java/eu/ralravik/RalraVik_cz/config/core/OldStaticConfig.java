/*
 * Static entry point for reading config. Each getter asks the key's current resolver, so a local
 * override installed by setInt takes effect on the next read, and setDefault undoes it. The class
 * also keeps one change listener per key, which web updates and setInt fire by key name.
 */
package eu.ralravik.RalraVik_cz.config.core;

import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.core.config.ChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldStaticConfig {
    /**
     * Keyed by Keys in a HashMap, so adding a second listener for the same key replaces the first.
     */
    private static final HashMap<Keys, ChangeListener> changeListeners = new HashMap<>();

    public static void addChangeListener(Keys key, ChangeListener changeListener) {
        changeListeners.put(key, changeListener);
    }

    public static String get(Keys key) {
        String rtrn = key.getConfigValueResolver().getString();
        return rtrn == null ? "" : rtrn;
    }

    public static Boolean getBool(Keys key) {
        return key.getConfigValueResolver().getBool();
    }

    static int getDefaultInt(Keys key) {
        return key.getDefaultConfigValueResolver().getInt();
    }

    public static int getInt(Keys key) {
        return key.getConfigValueResolver().getInt();

    }

    public static List<String> getList(Keys key) {
        return key.getConfigValueResolver().getList();
    }

    public static <T> Map<String, T> getMap(Class<T> type, Keys key) {
        return key.getConfigValueResolver().getMap(type);
    }

    static void notifyConfigChange(final String key) {
        // The name must exactly match a Keys constant, otherwise valueOf throws
        // IllegalArgumentException.
        Keys k = Keys.valueOf(key);
        if (changeListeners.containsKey(k)) {
            changeListeners.get(k).onChange();
        }
    }

    public static void removeChangeListener(ChangeListener changeListener) {
        // listeners are stored as map values, keyed by config key
        changeListeners.values().remove(changeListener);
    }

    /**
     * Restores the resolver chosen when the enum was built, without notifying any listeners.
     */
    static void setDefault(Keys key) {
        key.setConfigValueResolver(key.getDefaultConfigValueResolver());
    }

    static void setInt(Keys key, int value) {
        key.setConfigValueResolver(new DataStorageConfigValueResolver(key.name(), value));
        notifyConfigChange(key.name());
    }

}
