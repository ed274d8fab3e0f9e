/*
 * Reads a config value from an Android resource id through the app context on every call, with no
 * caching. Booleans, ints, JSON lists and JSON maps are all derived from that one string.
 */
package eu.ralravik.RalraVik_cz.config.core;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceConfigValueResolver implements ConfigValueResolver {
    private int r;

    public ResourceConfigValueResolver(int r) {
        this.r = r;
    }

    @Override
    public Boolean getBool() {
        // Only the exact string "1" counts as true; "true" or "0" give false.
        return App.getContext().getString(r).equals("1");
    }

    @Override
    public int getInt() {
        return NumberUtils.parseIntSafe(App.getContext().getString(r));
    }

    @Override
    public List<String> getList() {
        List<String> rtrn = new ArrayList<>();
        try {
            for (Object v : JsonHelper.toList(getString())) {
                if (v instanceof String) {
                    rtrn.add((String) v);
                }
            }
        } catch (Exception ignored) {
        }

        return rtrn;
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> type) {
        Map<String, T> rtrn = new HashMap<>();
        try {
            for (Map.Entry<String, Object> e : JsonHelper.toMap(getString()).entrySet()) {
                // type.cast throws on a value of the wrong type, and the catch then returns an
                // empty map, so one bad entry empties the whole result. For example,
                // {"a":"x","b":2} read with String.class gives {}.
                rtrn.put(e.getKey(), type.cast(e.getValue()));
            }
        } catch (Exception e) {
            rtrn = new HashMap<>();
        }

        return rtrn;
    }

    @Override
    public String getString() {
        return App.getContext().getString(r);
    }
}
