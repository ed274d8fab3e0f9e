/*
 * Keeps a feed's list-wide info in a ConcurrentHashMap, so threads may put and read at the same
 * time. A later put for a key replaces the earlier value, and a null key or value throws
 * NullPointerException.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import java.util.concurrent.ConcurrentHashMap;

public class EventListParsedInfoImpl implements EventListParsedInfo {
    private final ConcurrentHashMap<String, String> info = new ConcurrentHashMap<>();

    @Override
    public boolean containsInfo(String key) {
        return info.containsKey(key);
    }

    @Override
    public String getInfo(String key) {
        return info.get(key);
    }

    @Override
    public void putInfo(String key, String value) {
        info.put(key, value);
    }
}
