package eu.ralravik.javalib.utils.sort;

/**
 * The key an object is sorted by.
 */
public interface SortKeyProvider<K, T> {
    K getSortKey(T object);
}
