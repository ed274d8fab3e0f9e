package eu.ralravik.javalib.data.sort;

/**
 * Inputs of a sort key; the key is built again only when these members change.
 */
public interface SortKeyParams {
    Object[] getKeyMembers();
}
