package eu.ralravik.javalib.data.sort;

/**
 * Builds the sort key string from its params.
 */
public interface SortKeyBuilder<P extends SortKeyParams> {
    String getSortKey(P params);
}
