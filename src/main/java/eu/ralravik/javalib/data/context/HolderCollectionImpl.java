/*
 * Keeps one context's holders in a LinkedHashSet, so a holder added twice is stored once and
 * getAll lists holders in the order they were first added.
 */
package eu.ralravik.javalib.data.context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class HolderCollectionImpl<H> implements HolderCollection<H> {

    private final Set<H> holders = new LinkedHashSet<>();

    @Override
    public boolean isEmpty() {
        return holders.isEmpty();
    }

    @Override
    public void add(H holder) {
        holders.add(holder);
    }

    @Override
    public void remove(H holder) {
        // Removing a holder that is not in the set does nothing.
        holders.remove(holder);
    }

    @Override
    public void clear() {
        holders.clear();
    }

    @Override
    public Collection<H> getAll() {
        return new ArrayList<>(holders);
    }
}
