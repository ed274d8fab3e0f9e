/*
 * Declares getters for the int resource ids of event detail layouts and icons.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

public interface ResourceResolver {
    // event detail
    int getEventDetailLayoutId();
    int getEventDetailSummaryLayout();
    int getServiceIconResource();
    int getBatsmanIconResource();

}
