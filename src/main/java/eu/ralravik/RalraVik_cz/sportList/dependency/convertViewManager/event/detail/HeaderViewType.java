package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

/**
 * Kind of the event detail header of a sport.
 */
public enum HeaderViewType {
    STANDARD, RACING, GOLF, GOLF_DUEL
}
