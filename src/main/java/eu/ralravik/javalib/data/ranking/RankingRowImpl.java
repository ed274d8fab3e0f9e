/*
 * Public fields filled in place; participants starts empty, and while it is empty
 * ParticipantPageEnableResolverImpl returns false without reading a first participant.
 */
package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.List;

public class RankingRowImpl implements RankingRow {
    public String rank;
    public String result;
    public final List<Participant> participants = new ArrayList<>();

    @Override
    public String getRank() {
        return rank;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public List<Participant> getParticipants() {
        return participants;
    }
}
