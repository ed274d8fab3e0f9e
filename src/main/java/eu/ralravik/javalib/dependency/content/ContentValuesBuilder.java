/*
 * Keys are the column names of the Media values. A later value for the same column replaces the
 * earlier one but keeps its first position.
 */
package eu.ralravik.javalib.dependency.content;

import eu.ralravik.javalib.dependency.content.value.Media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects media column values for an insert.
 */
public class ContentValuesBuilder {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public ContentValuesBuilder putValue(Media.Value value) {
        values.put(value.getKey(), value.getValue());
        return this;
    }

    public Map<String, Object> build() {
        // Returns a copy, so later puts do not change a map already built.
        return new LinkedHashMap<>(values);
    }
}
