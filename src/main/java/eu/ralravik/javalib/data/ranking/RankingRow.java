package eu.ralravik.javalib.data.ranking;

import java.util.List;

/**
 * One place of a ranking: rank, result and its participants (two for pairs).
 */
public interface RankingRow {
    String getRank();

    String getResult();

    List<Participant> getParticipants();
}
