package eu.ralravik.javalib.navigation;

/**
 * Opens what belongs to an item picked in a list.
 */
public interface Navigator {
    /**
     * @param item     the picked item
     * @param viewType the view type of the item's row
     */
    void goTo(Object item, int viewType);
}
