package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

/**
 * Whether the league list shows the "all matches" link row.
 */
public enum AllMatchesLinkType {
    STANDARD, NONE
}
