/*
 * Fallback source that holds no value: booleans read false, ints read 0, and lists, maps and
 * strings read null. OldStaticConfig.get turns that null string into an empty one.
 */
package eu.ralravik.RalraVik_cz.config.core;

import java.util.List;
import java.util.Map;

public class EmptyConfigValueResolver implements ConfigValueResolver {
    @Override public Boolean getBool() {
        return false;
    }
    @Override public int getInt() {
        return 0;
    }
    @Override public List<String> getList() {
        return null;
    }
    @Override public <T> Map<String, T> getMap(Class<T> aClass) {
        return null;
    }
    @Override public String getString() {
        return null;
    }
}
