/*
 * Public fields; the rankings list is made once and returned as is, so adding to it changes what
 * getRankings shows.
 */
package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.List;

public class RankingListImpl implements RankingList {
    public String name;
    public final List<Ranking> rankings = new ArrayList<>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Ranking> getRankings() {
        return rankings;
    }
}
