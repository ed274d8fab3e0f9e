/*
 * Serves a sort key through the builder and comparator given at construction. The comparator must
 * watch the same params object, because only its answer decides when the builder runs again.
 */
package eu.ralravik.javalib.data.sort;

/**
 * Caches the key and builds it again only after its params changed.
 */
public class SortKeyImpl<P extends SortKeyParams> implements SortKey {
    private final P params;
    private final SortKeyBuilder<P> builder;
    private final SortKeyComparatorImpl comparator;
    private String sortKey;

    public SortKeyImpl(P params, SortKeyBuilder<P> builder, SortKeyComparatorImpl comparator) {
        this.params = params;
        this.builder = builder;
        this.comparator = comparator;
    }

    @Override
    public synchronized String getSortKey() {
        // hasChanged comes first so it runs on every read and keeps its snapshot of members
        // current. If the builder returned a null key, it is built again on the next read.
        if (comparator.hasChanged() || sortKey == null) {
            sortKey = builder.getSortKey(params);
        }
        return sortKey;
    }
}
