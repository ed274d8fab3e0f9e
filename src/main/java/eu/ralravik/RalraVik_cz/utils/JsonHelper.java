/*
 * The public toList and toMap parse a text with org.json and hand the result to private overloads,
 * which walk every element or member and pass each value through toValue; toValue recurses into
 * nested arrays and objects. Malformed text surfaces as JSONException from the parse.
 */
package eu.ralravik.RalraVik_cz.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Conversions between JSON text and plain Java lists and maps. Nested arrays and objects become
 * lists and maps as well.
 */
public class JsonHelper {

    public static JSONObject fromJSON(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static JSONArray toJSON(Collection<?> collection) throws JSONException {
        return new JSONArray(collection);
    }

    /**
     * The elements of a JSON array text.
     */
    public static List toList(String json) throws JSONException {
        // Overload resolution picks the private JSONArray version here, not this method again.
        return toList(new JSONArray(json));
    }

    /**
     * The members of a JSON object text.
     */
    public static Map<String, Object> toMap(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap does not keep the object's member order.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        } else if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
