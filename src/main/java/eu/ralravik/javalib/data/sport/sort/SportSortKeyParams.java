/*
 * getKeyMembers must cover all three values below, or a cached sport key is not rebuilt when one
 * of them changes.
 */
package eu.ralravik.javalib.data.sport.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

/**
 * Inputs for SportSortKeyBuilder.
 */
public interface SportSortKeyParams extends SortKeyParams {
    boolean isPopular();

    int getOrderInList();

    String getMenuName();
}
