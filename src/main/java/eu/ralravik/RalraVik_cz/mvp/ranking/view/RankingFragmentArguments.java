package eu.ralravik.RalraVik_cz.mvp.ranking.view;

/**
 * Sport and id of a ranking list.
 */
interface RankingFragmentArguments {
    int getSportId();

    String getRankingId();
}
