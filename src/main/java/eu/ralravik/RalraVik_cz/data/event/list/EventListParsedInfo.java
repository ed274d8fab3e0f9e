package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * Values a feed sent about the list as a whole (e.g. the page count), by key.
 */
public interface EventListParsedInfo {
    boolean containsInfo(String key);

    String getInfo(String key);

    void putInfo(String key, String value);
}
