package eu.ralravik.javalib.data.ranking;

import java.util.List;

/**
 * A parsed ranking feed: the list name and its rankings in feed order.
 */
public interface RankingList {
    String getName();

    List<Ranking> getRankings();
}
