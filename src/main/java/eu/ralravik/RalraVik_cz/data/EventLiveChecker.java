package eu.ralravik.RalraVik_cz.data;

/**
 * Decides per sport whether an event counts as live.
 */
public interface EventLiveChecker {
    boolean isLive(EventEntity event);
}
