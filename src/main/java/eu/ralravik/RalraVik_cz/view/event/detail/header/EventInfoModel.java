/*
 * Supplies the info text and the final-result-only flag that EventInfoFiller reads.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

public interface EventInfoModel {
    String getEventInfo();

    boolean hasOnlyFinalResult();
}
