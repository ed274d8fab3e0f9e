/*
 * Adapts the org.json library to the javalib JSON interfaces. JSONFromCollection turns a
 * collection into a JSON array string. JSONArrayFromString parses a string into a list of wrapped
 * objects. Each parsed org.json object is wrapped in JSONObjectImpl, which forwards key iteration
 * and string reads and rethrows org.json failures as the javalib JSONException, so callers see
 * only javalib types.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.javalib.dependency.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONWrapper implements eu.ralravik.javalib.dependency.json.JSONWrapper {
    @Override
    public String JSONFromCollection(Collection collection) {
        return new JSONArray(collection).toString();
    }

    @Override
    public List<JSONObject> JSONArrayFromString(String s) {
        // Returned unchanged on null input or a parse failure, so callers always get a list and
        // never null.
        List<JSONObject> ret = new ArrayList<>();
        if (null != s) {
            try {
                JSONArray array = new JSONArray(s);

                for (int i = 0; i < array.length(); i++) {
                    Object jsonObject = array.get(i);

                    // Elements that are not objects, such as numbers, strings or nested arrays,
                    // are logged and skipped. The result can therefore be shorter than the array:
                    // for [{"a":1}, 5] the list has one entry.
                    if (jsonObject instanceof org.json.JSONObject) {
                        ret.add(new JSONObjectImpl((org.json.JSONObject) jsonObject));
                    } else {
                        Kocka.log("Cannot parse json object: " + jsonObject);
                    }
                }
            } catch (JSONException e) {
                // A malformed string is logged and not rethrown, so the caller gets the list built
                // so far.
                e.printStackTrace();
                Kocka.log("Cannot parse json: " + s);
            }
        }
        return ret;
    }

    public static class JSONObjectImpl implements JSONObject {

        private final org.json.JSONObject jsonObject;

        public JSONObjectImpl(org.json.JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        @Override
        public Iterator<String> keys() {
            return jsonObject.keys();
        }

        @Override
        public String getString(String key) throws eu.ralravik.javalib.dependency.json.JSONException {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                throw new eu.ralravik.javalib.dependency.json.JSONException(e);
            }
        }

        @Override
        public String[] getStringArray(String key) throws eu.ralravik.javalib.dependency.json.JSONException {
            try {
                // A missing key or a value that is not an array throws here, and the wrapped
                // exception is raised without returning a partial array.
                JSONArray p = jsonObject.getJSONArray(key);
                int size = p.length();
                String[] ret = new String[size];
                for (int i = 0; i < size; ++i) {
                    ret[i] = p.getString(i);
                }
                return ret;
            } catch (JSONException e) {
                throw new eu.ralravik.javalib.dependency.json.JSONException(e);
            }
        }
    }
}
