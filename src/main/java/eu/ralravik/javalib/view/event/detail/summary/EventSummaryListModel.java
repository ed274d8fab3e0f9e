package eu.ralravik.javalib.view.event.detail.summary;

/**
 * The event state the summary list is built for.
 */
public interface EventSummaryListModel {
    boolean isFinished();

    boolean isScheduled();

    boolean isBroadcastingEnabled();
}
