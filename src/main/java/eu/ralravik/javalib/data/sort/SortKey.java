package eu.ralravik.javalib.data.sort;

/**
 * Sort key of an entity, kept up to date with its inputs.
 */
public interface SortKey {
    String getSortKey();
}
