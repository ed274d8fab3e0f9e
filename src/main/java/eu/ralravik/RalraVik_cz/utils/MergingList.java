package eu.ralravik.RalraVik_cz.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped under keys, keeping the order in which the keys were first added.
 */
public class MergingList<K, V> {

    private final LinkedHashMap<K, List<V>> map = new LinkedHashMap<>();

    /**
     * Adds the value under the key. A null value only registers the key, so that it keeps its
     * place even while it has no values.
     */
    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        if (value != null) {
            values.add(value);
        }
    }

    public List<Map.Entry<K, List<V>>> entryList() {
        return new ArrayList<>(map.entrySet());
    }
}
