/*
 * Typed put and get pairs for booleans, ints, longs and strings, plus string sets, presence
 * checks, removal and a map of all entries.
 */
package eu.ralravik.javalib.storage;

import java.util.Map;
import java.util.Set;

/**
 * Key-value storage of simple values.
 */
public interface DataStorage {
    void putBoolean(String key, boolean value);

    /**
     * getBoolean and getInt without a default are called by DataStorageValueManagerImpl only after
     * contains has found the key.
     */
    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putInt(String key, int value);

    int getInt(String key);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key);

    long getLong(String key, long defaultValue);

    void putString(String key, String value);

    String getString(String key);

    String getString(String key, String defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putStringSet(String key, Set<String> values);

    boolean contains(String key);

    void remove(String key);

    Map<String, ?> getAll();
}
