package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import java.util.List;

/**
 * Extra rows a sport adds to the summary of an event.
 */
public interface EventSummaryDataPart<T, M> {
    List<T> getForModel(M model);
}
