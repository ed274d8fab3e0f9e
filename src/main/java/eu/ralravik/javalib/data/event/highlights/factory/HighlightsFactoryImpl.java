/*
 * Each call builds a new, empty model, so no two lists or highlights share state.
 */
package eu.ralravik.javalib.data.event.highlights.factory;

import eu.ralravik.javalib.data.event.highlights.HighlightListModelImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightModelImpl;

public class HighlightsFactoryImpl implements HighlightsFactory {
    @Override
    public HighlightListModelImpl highlightListModel() {
        // The new list has no highlights, and its interval is 0, which means no time limit.
        return new HighlightListModelImpl();
    }

    @Override
    public HighlightModelImpl highlightModel() {
        return new HighlightModelImpl();
    }
}
