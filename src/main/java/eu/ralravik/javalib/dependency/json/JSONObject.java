package eu.ralravik.javalib.dependency.json;

import java.util.Iterator;

/**
 * JSON object of the platform's JSON library.
 */
public interface JSONObject {
    Iterator<String> keys();

    String getString(String key) throws JSONException;

    String[] getStringArray(String key) throws JSONException;
}
