/*
 * Mutable ranking with public fields; rows is final, so callers fill it in place, and
 * getRankigRows returns that same list, not a copy.
 */
package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.List;

public class RankingImpl implements Ranking {
    public String name;
    public int date;
    public String resultLabel;
    public final List<RankingRow> rows = new ArrayList<>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getDate() {
        return date;
    }

    @Override
    public String getResultLabel() {
        return resultLabel;
    }

    @Override
    public List<RankingRow> getRankigRows() {
        return rows;
    }
}
