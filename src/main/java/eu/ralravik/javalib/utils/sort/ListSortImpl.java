/*
 * Pairs a key provider with a key comparator: sort reads every element's key into a map, then
 * Collections.sort orders the list by the mapped keys.
 */
package eu.ralravik.javalib.utils.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorts by the objects' keys, each key read once; equal keys keep their order.
 */
public class ListSortImpl<K, T> implements ListSort<T> {

    private final SortKeyProvider<K, T> sortKeyProvider;
    private final Comparator<K> comparator;

    public ListSortImpl(SortKeyProvider<K, T> sortKeyProvider, Comparator<K> comparator) {
        this.sortKeyProvider = sortKeyProvider;
        this.comparator = comparator;
    }

    @Override
    public void sort(List<T> list) {
        // The identity map keys by reference, so elements that are equal by equals still keep
        // separate keys; one instance listed twice shares one key.
        final Map<T, K> keys = new IdentityHashMap<>();
        for (T object : list) {
            keys.put(object, sortKeyProvider.getSortKey(object));
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(keys.get(a), keys.get(b));
            }
        });
    }
}
