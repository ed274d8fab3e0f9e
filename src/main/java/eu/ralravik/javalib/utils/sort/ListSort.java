package eu.ralravik.javalib.utils.sort;

import java.util.List;

/**
 * Sorts lists in place.
 */
public interface ListSort<T> {
    void sort(List<T> list);
}
