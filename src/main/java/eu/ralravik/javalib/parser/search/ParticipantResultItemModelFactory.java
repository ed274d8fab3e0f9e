/*
 * Builds a participant search item from a participant id, a participant type id and an already
 * built result item.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ParticipantResultItemModel;
import eu.ralravik.javalib.data.search.ResultItemModel;

public interface ParticipantResultItemModelFactory {
    ParticipantResultItemModel make(String participantId, int participantTypeId, ResultItemModel resultItemModel);
}
