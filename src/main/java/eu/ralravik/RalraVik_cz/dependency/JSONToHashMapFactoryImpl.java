/*
 * Turns the text of a JSON object into a map from each top-level key to its value read as a
 * string, using org.json.
 */
package eu.ralravik.RalraVik_cz.dependency;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import eu.ralravik.javalib.dependency.json.JSONToHashMapFactory;

/**
 * Reads a JSON object with org.json; a missing or invalid object gives an empty map.
 */
public class JSONToHashMapFactoryImpl implements JSONToHashMapFactory {

    @Override
    public Map<String, String> make(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are read with getString; a value it cannot return as a string throws
                // JSONException, which empties the whole map.
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // Clearing drops the keys read before the failure, so a partly parsed object never
            // yields a partial map.
            map.clear();
        }
        return map;
    }
}
