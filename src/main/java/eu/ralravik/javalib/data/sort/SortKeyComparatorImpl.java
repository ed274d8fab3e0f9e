package eu.ralravik.javalib.data.sort;

import java.util.Arrays;

/**
 * Tells whether the params changed since the last check, by their key members.
 */
public class SortKeyComparatorImpl {
    private final SortKeyParams params;
    private Object[] lastMembers;

    public SortKeyComparatorImpl(SortKeyParams params) {
        this.params = params;
    }

    /**
     * True on the first call and whenever a key member differs from the previous call.
     */
    public synchronized boolean hasChanged() {
        Object[] members = params.getKeyMembers();
        boolean changed = lastMembers == null || !Arrays.equals(lastMembers, members);
        lastMembers = members;
        return changed;
    }
}
