package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

/**
 * Allows an object only when every filter allows it; filters are asked in order.
 */
public class ChainResultItemFilter implements ResultItemFilter {

    private final ResultItemFilter[] filters;

    public ChainResultItemFilter(ResultItemFilter... filters) {
        this.filters = filters;
    }

    @Override
    public boolean isAllowed(JSONObject object) throws JSONException {
        for (ResultItemFilter filter : filters) {
            if (!filter.isAllowed(object)) {
                return false;
            }
        }
        return true;
    }
}
