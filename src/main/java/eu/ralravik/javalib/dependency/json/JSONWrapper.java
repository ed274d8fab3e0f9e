package eu.ralravik.javalib.dependency.json;

import java.util.Collection;
import java.util.List;

/**
 * Reads and writes JSON through the platform's JSON library.
 */
public interface JSONWrapper {
    String JSONFromCollection(Collection collection);

    /**
     * The objects of a JSON array; an unreadable text gives an empty list.
     */
    List<JSONObject> JSONArrayFromString(String s);
}
