/*
 * Adds a participant id and a participant type id to the common search result, both fixed at
 * construction; the inherited getters return the four base values the constructor took from the
 * given item.
 */
package eu.ralravik.javalib.data.search;

/**
 * The common values are copied from the given result item.
 */
public class ParticipantResultItemModelImpl extends ResultItemModelImpl implements ParticipantResultItemModel {
    private final String participantId;
    private final int participantTypeId;

    public ParticipantResultItemModelImpl(String participantId, int participantTypeId, ResultItemModel resultItemModel) {
        // A null resultItemModel throws a NullPointerException here, before any field is set.
        super(resultItemModel.getLogo(), resultItemModel.getName(), resultItemModel.getSecondaryName(),
                resultItemModel.getSportId());
        this.participantId = participantId;
        this.participantTypeId = participantTypeId;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    @Override
    public int getParticipantTypeId() {
        return participantTypeId;
    }
}
