/*
 * A mutable highlights list that starts empty and is filled through its setter and addHighlight.
 */
package eu.ralravik.javalib.data.event.highlights;

import java.util.ArrayList;
import java.util.List;

public class HighlightListModelImpl implements HighlightListModel {
    /**
     * Stays 0, which means no time limit, until setEnableIntervalHours is called.
     */
    private int enableIntervalHours;
    private final List<HighlightModel> highlights = new ArrayList<>();

    @Override
    public int getEnableIntervalHours() {
        return enableIntervalHours;
    }

    public void setEnableIntervalHours(int enableIntervalHours) {
        this.enableIntervalHours = enableIntervalHours;
    }

    @Override
    public List<HighlightModel> getHighlights() {
        // Returns the live list, not a copy, so a caller's changes show in the model.
        return highlights;
    }

    /**
     * Keeps insertion order and allows the same highlight to be added twice.
     */
    public void addHighlight(HighlightModel highlight) {
        highlights.add(highlight);
    }
}
