/*
 * Orders Integer arrays lexicographically, so one constructor flag picks ascending or descending
 * order for composite sort keys.
 */
package eu.ralravik.javalib.utils.sort;

import java.util.Comparator;

/**
 * Compares arrays element by element (a shorter prefix first); descending reverses the order.
 */
public class IntArrayComparator implements Comparator<Integer[]> {

    private final boolean descending;

    public IntArrayComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Integer[] a, Integer[] b) {
        int result = 0;
        // The loop stops at the first unequal element: [1,2] vs [1,3] gives -1 at i=1, while [1,2]
        // vs [1,2,0] falls through to the length check, -1.
        for (int i = 0; i < Math.min(a.length, b.length) && result == 0; i++) {
            result = Integer.compare(a[i], b[i]);
        }
        if (result == 0) {
            result = Integer.compare(a.length, b.length);
        }
        return descending ? -result : result;
    }
}
