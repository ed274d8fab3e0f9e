package eu.ralravik.javalib.data.event.highlights;

import java.util.List;

/**
 * Highlights of an event and how many hours after the event they may be shown (0: no limit).
 */
public interface HighlightListModel {
    int getEnableIntervalHours();

    List<HighlightModel> getHighlights();
}
