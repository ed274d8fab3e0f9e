package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

/**
 * Decides whether a search result object is shown.
 */
public interface ResultItemFilter {
    boolean isAllowed(JSONObject object) throws JSONException;
}
