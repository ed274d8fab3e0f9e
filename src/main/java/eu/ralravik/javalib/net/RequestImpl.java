/*
 * Immutable request values created by Request.Builder. The constructor copies headers and custom
 * data into new collections and substitutes the repeat-on-fail priority when none is given. The
 * getters return those copies directly, so changes made through them are seen by later callers.
 */
package eu.ralravik.javalib.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestImpl implements Request {

    private final String url;
    private final String alterUrl;
    private final String ident;
    private final ArrayList<String> headers;
    private final String priorityLevel;
    private final Map<String, Serializable> customData;
    private final boolean skipSignCheck;

    RequestImpl(String url, String alterUrl, String ident, ArrayList<String> headers, String priorityLevel, Map<String, Serializable> customData, boolean skipSignCheck) {
        this.url = url;
        this.alterUrl = alterUrl;
        this.ident = ident;
        // Shallow copy, so later edits to the builder's list do not reach this request; null stays
        // null and does not become an empty list.
        this.headers = headers == null ? null : new ArrayList<String>(headers);
        // Any non-null level, even an unrecognised one, is kept as is.
        this.priorityLevel = priorityLevel == null ? PRIORITY_LEVEL_REPEAT_ON_FAIL : priorityLevel;
        // New HashMap, so edits to the caller's map do not reach this request; the Serializable
        // values are shared, not copied, and the source map's order is not kept.
        this.customData = customData != null ? new HashMap<String, Serializable>(customData) : null;
        this.skipSignCheck = skipSignCheck;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String alterUrl() {
        return alterUrl;
    }

    @Override
    public String ident() {
        return ident;
    }

    @Override
    public ArrayList<String> headers() {
        return headers;
    }

    @Override
    public String priorityLevel() {
        return priorityLevel;
    }

    @Override
    public Map<String, Serializable> customData() {
        return customData;
    }

    @Override
    public boolean skipSignCheck() {
        return skipSignCheck;
    }
}
