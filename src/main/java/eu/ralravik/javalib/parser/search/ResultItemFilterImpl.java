/*
 * Accepts a JSON search result only when its sport_id, parsed to an int, is in the configured
 * collection.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.Collection;

public class ResultItemFilterImpl implements ResultItemFilter {

    private final Collection<Integer> allowedSports;

    public ResultItemFilterImpl(Collection<Integer> allowedSports) {
        this.allowedSports = allowedSports;
    }

    @Override
    public boolean isAllowed(JSONObject object) throws JSONException {
        int sport = NumberUtils.parseIntSafe(object.getString("sport_id"));
        // The int is boxed to Integer here, so contains compares it by value against the allowed
        // sports.
        return allowedSports.contains(sport);
    }
}
