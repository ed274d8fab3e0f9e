/*
 * Supplies the sections, the no-data placeholder and the thick and thin delimiters that
 * EventSummaryItemsBuilder arranges; isDelimiter lets the builder avoid placing two delimiters in
 * a row.
 */
package eu.ralravik.javalib.view.event.detail.summary;

import java.util.List;

public interface EventSummaryItemsProvider<T> {

    T getNoDataMessage();

    List<T> getEventBaseData();

    List<T> getExtraEventData();

    List<T> getTeamMembers();

    List<T> getLiveBettingSection();

    List<T> getBettingSection();

    List<T> getBroadcasting();

    List<T> getScratch();
    
    T getDelimiter();

    T getDelimiterThin();

    boolean isDelimiter(T objectToCheck);
}
