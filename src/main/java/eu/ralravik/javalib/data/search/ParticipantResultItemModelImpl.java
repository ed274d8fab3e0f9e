package eu.ralravik.javalib.data.search;

public class ParticipantResultItemModelImpl implements ParticipantResultItemModel {
    private final String participantId;
    private final int participantTypeId;
    private final ResultItemModel resultItemModel;

    public ParticipantResultItemModelImpl(String participantId, int participantTypeId, ResultItemModel resultItemModel) {
        this.participantId = participantId;
        this.participantTypeId = participantTypeId;
        this.resultItemModel = resultItemModel;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    @Override
    public int getParticipantTypeId() {
        return participantTypeId;
    }

    @Override
    public String getLogo() {
        return resultItemModel.getLogo();
    }

    @Override
    public String getName() {
        return resultItemModel.getName();
    }

    @Override
    public String getSecondaryName() {
        return resultItemModel.getSecondaryName();
    }

    @Override
    public int getSportId() {
        return resultItemModel.getSportId();
    }
}
