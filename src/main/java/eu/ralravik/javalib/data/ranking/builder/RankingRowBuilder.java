/*
 * Fills a ranking row model in place through chained calls. Rank and result are stored as plain
 * strings, participants are appended in call order, and build returns the same instance, so later
 * builder calls still change it.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.RankingRow;
import eu.ralravik.javalib.data.ranking.RankingRowImpl;

public class RankingRowBuilder {
    private final RankingRowImpl model;

    public RankingRowBuilder(RankingRowImpl model) {
        this.model = model;
    }

    public RankingRowBuilder setRank(String rank) {
        model.rank = rank;
        return this;
    }

    public RankingRowBuilder setResult(String result) {
        model.result = result;
        return this;
    }

    public RankingRowBuilder addParticipant(Participant participant) {
        model.participants.add(participant);
        return this;
    }

    public RankingRow build() {
        return model;
    }
}
