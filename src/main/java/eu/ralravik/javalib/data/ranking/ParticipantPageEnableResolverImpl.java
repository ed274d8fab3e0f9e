package eu.ralravik.javalib.data.ranking;

/**
 * Enabled when the sport has participant pages and the row's first participant has an id and a
 * known type.
 */
public class ParticipantPageEnableResolverImpl implements ParticipantPageEnableResolver {

    private final boolean participantPageEnabled;

    public ParticipantPageEnableResolverImpl(boolean participantPageEnabled) {
        this.participantPageEnabled = participantPageEnabled;
    }

    @Override
    public boolean isEnabledFor(RankingRow rankingRow) {
        if (!participantPageEnabled || rankingRow.getParticipants().isEmpty()) {
            return false;
        }
        Participant participant = rankingRow.getParticipants().get(0);
        return participant.getId() != null && participant.getTypeId() != ParticipantType.UNKNOWN;
    }
}
