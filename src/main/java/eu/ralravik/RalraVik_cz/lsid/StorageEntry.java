package eu.ralravik.RalraVik_cz.lsid;

/**
 * A value to keep in the user account data.
 */
public interface StorageEntry {
    /**
     * The JSON value (JSONObject, JSONArray, String, Boolean, Number) kept under the key.
     */
    Object getValue();
}
