package eu.ralravik.javalib.data.event.highlights;

import java.util.List;

/**
 * List rows of the highlights tab. Highlights may be shown only for a while after the event.
 */
public interface EventHighlightsProvider<T> {
    boolean isHighlihtsDisabled(long timeInMillis);

    void clearHighlightsList();

    List<T> makeHighlightsList();
}
