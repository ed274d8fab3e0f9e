package eu.ralravik.javalib.data.event.sort;

/**
 * Inputs of an event's sort key: the default part and the event's own sort string.
 */
public interface EventSortKeyParams extends DefaultSortKeyParams {
    String getEventSort();
}
