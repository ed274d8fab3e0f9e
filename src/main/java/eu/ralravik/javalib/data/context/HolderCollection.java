package eu.ralravik.javalib.data.context;

import java.util.Collection;

/**
 * Holders registered on one context.
 */
public interface HolderCollection<H> {

    boolean isEmpty();

    void add(H holder);

    void remove(H holder);

    void clear();

    /**
     * A copy, so holders may unregister while it is walked.
     */
    Collection<H> getAll();
}
