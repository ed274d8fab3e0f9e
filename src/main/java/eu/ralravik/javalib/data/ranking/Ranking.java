package eu.ralravik.javalib.data.ranking;

import java.util.List;

/**
 * One ranking of a ranking list: its name, date (seconds), result column label and rows.
 */
public interface Ranking {
    String getName();

    int getDate();

    String getResultLabel();

    List<RankingRow> getRankigRows();
}
