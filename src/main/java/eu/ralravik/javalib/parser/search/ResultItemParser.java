package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

/**
 * Turns one search result object into an item.
 */
public interface ResultItemParser {
    void parse(JSONObject object) throws JSONException;
}
