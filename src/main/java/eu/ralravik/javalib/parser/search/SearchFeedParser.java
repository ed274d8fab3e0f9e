package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.dependency.json.JSONWrapper;

/**
 * Parses a search reply (a JSON array of result objects). Each allowed object goes to the item
 * parser; an object with a missing or malformed value is skipped.
 */
public class SearchFeedParser {

    private final JSONWrapper jsonWrapper;
    private final ResultItemFilter resultItemFilter;
    private final ResultItemParser resultItemParser;

    public SearchFeedParser(JSONWrapper jsonWrapper, ResultItemFilter resultItemFilter, ResultItemParser resultItemParser) {
        this.jsonWrapper = jsonWrapper;
        this.resultItemFilter = resultItemFilter;
        this.resultItemParser = resultItemParser;
    }

    public void parse(String feed) {
        for (JSONObject object : jsonWrapper.JSONArrayFromString(feed)) {
            try {
                if (resultItemFilter.isAllowed(object)) {
                    resultItemParser.parse(object);
                }
            } catch (JSONException e) {
                // the item lacks a required value
            }
        }
    }
}
