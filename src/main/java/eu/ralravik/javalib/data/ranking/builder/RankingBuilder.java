/*
 * Fills the ranking model passed to the constructor through chained setters. The model is changed
 * in place, and build returns that same instance, so a second build returns the same object with
 * every row added so far.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingImpl;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class RankingBuilder {
    private final RankingImpl model;

    public RankingBuilder(RankingImpl model) {
        this.model = model;
    }

    public RankingBuilder setName(String name) {
        model.name = name;
        return this;
    }

    public RankingBuilder setDate(int date) {
        model.date = date;
        return this;
    }

    public RankingBuilder setResultLabel(String resultLabel) {
        model.resultLabel = resultLabel;
        return this;
    }

    public RankingBuilder addRankingRow(RankingRow row) {
        // Rows keep the order of the calls, and the same row can be added more than once.
        model.rows.add(row);
        return this;
    }

    public Ranking build() {
        return model;
    }
}
