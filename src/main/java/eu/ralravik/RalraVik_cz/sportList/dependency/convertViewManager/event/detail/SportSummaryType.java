package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

/**
 * Kind of the event detail summary of a sport.
 */
public enum SportSummaryType {
    VERTICAL, HORIZONTAL, GOLF, RACING
}
