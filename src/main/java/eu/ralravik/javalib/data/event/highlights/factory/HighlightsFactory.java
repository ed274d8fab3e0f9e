/*
 * Gives the highlights parser empty models to fill.
 */
package eu.ralravik.javalib.data.event.highlights.factory;

import eu.ralravik.javalib.data.event.highlights.HighlightListModelImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightModelImpl;

/**
 * Makes the models the highlights parser fills.
 */
public interface HighlightsFactory {
    /**
     * Returns the implementation type, so callers can reach its setters and addHighlight.
     */
    HighlightListModelImpl highlightListModel();

    HighlightModelImpl highlightModel();
}
