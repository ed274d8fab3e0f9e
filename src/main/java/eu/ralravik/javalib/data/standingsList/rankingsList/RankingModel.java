package eu.ralravik.javalib.data.standingsList.rankingsList;

/**
 * A ranking offered in the standings list; its id opens the ranking list.
 */
public interface RankingModel {
    String getId();

    String getLabel();

    int getSportId();
}
