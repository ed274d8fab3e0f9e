/*
 * Contract for turning a JSON string into a string-to-string map.
 */
package eu.ralravik.javalib.dependency.json;

import java.util.Map;

public interface JSONToHashMapFactory {
    Map<String, String> make(String json);
}
