package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.javalib.data.ranking.RankingList;

/**
 * Turns a parsed ranking list into what the ranking screen shows.
 */
public interface RankingListEntityFactory {
    RankingListEntity makeFor(RankingList rankingList);
}
