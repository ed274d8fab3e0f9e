package eu.ralravik.javalib.data.search;

/**
 * A participant found by search; it opens the participant page.
 */
public interface ParticipantResultItemModel extends ResultItemModel {
    String getParticipantId();

    int getParticipantTypeId();
}
