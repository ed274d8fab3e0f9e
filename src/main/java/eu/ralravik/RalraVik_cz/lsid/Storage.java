package eu.ralravik.RalraVik_cz.lsid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user account data: one JSON object. A key is a path of names joined by dots, so "fav.teams"
 * is the member "teams" of the object "fav".
 */
class Storage {

    final JSONObject data;

    Storage() {
        this(new JSONObject());
    }

    Storage(JSONObject data) {
        this.data = data;
    }

    /**
     * Null when any part of the path is missing.
     */
    Object getData(String key) {
        Object value = data;
        for (String name : key.split("\\.")) {
            if (!(value instanceof JSONObject)) {
                return null;
            }
            value = ((JSONObject) value).opt(name);
        }
        return value;
    }

    /**
     * Objects missing on the path are created; a null value removes the member.
     */
    void storeData(StorageEntry value, String key) {
        String[] names = key.split("\\.");
        JSONObject parent = data;
        try {
            for (int i = 0; i < names.length - 1; i++) {
                JSONObject child = parent.optJSONObject(names[i]);
                if (child == null) {
                    child = new JSONObject();
                    parent.put(names[i], child);
                }
                parent = child;
            }
            parent.put(names[names.length - 1], value.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Storage clone() {
        try {
            return new Storage(new JSONObject(data.toString()));
        } catch (JSONException e) {
            return new Storage();
        }
    }
}
