package eu.ralravik.javalib.data.context.updater.ranking;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Base holder of one ranking list, keyed by the ranking id.
 */
public abstract class RankingListContextHolder<T> implements ContextHolder<T> {

    private final String rankingId;

    public RankingListContextHolder(String rankingId) {
        this.rankingId = rankingId;
    }

    public String getRankingId() {
        return rankingId;
    }

    @Override
    public String toString() {
        return "RankingListContextHolder{rankingId='" + rankingId + "'}";
    }
}
