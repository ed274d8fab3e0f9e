/*
 * Fills the given ranking list model in place: each setter writes a field and returns the builder
 * for chaining, rankings are appended in call order, and build returns the same model instance.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingListImpl;

public class RankingListBuilder {
    private final RankingListImpl model;

    public RankingListBuilder(RankingListImpl model) {
        this.model = model;
    }

    public RankingListBuilder setName(String name) {
        model.name = name;
        return this;
    }

    public RankingListBuilder addRanking(Ranking ranking) {
        model.rankings.add(ranking);
        return this;
    }

    public RankingList build() {
        return model;
    }
}
