package eu.ralravik.RalraVik_cz.config;

import eu.ralravik.RalraVik_cz.config.core.OldStaticConfig;
import eu.ralravik.core.config.ChangeListener;

import java.util.List;
import java.util.Map;

/**
 * Static config access used by the app; every call goes to the key's current resolver through
 * OldStaticConfig.
 */
public final class Config {

    private Config() {
    }

    public static String get(Keys key) {
        return OldStaticConfig.get(key);
    }

    public static Boolean getBool(Keys key) {
        return OldStaticConfig.getBool(key);
    }

    public static int getInt(Keys key) {
        return OldStaticConfig.getInt(key);
    }

    public static List<String> getList(Keys key) {
        return OldStaticConfig.getList(key);
    }

    public static <T> Map<String, T> getMap(Class<T> type, Keys key) {
        return OldStaticConfig.getMap(type, key);
    }

    /**
     * One listener per key; a second one for the same key replaces the first.
     */
    public static void addChangeListener(Keys key, ChangeListener changeListener) {
        OldStaticConfig.addChangeListener(key, changeListener);
    }

    public static void removeChangeListener(ChangeListener changeListener) {
        OldStaticConfig.removeChangeListener(changeListener);
    }
}
