/*
 * Packs a sport id and a ranking id into a bundle under fixed keys and reads them back as a
 * RankingFragmentArguments; saveToHolder is makeArgumentsHolder merged into an existing bundle.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.os.Bundle;

/**
 * Moves ranking list arguments in and out of their holder bundle.
 */
class RankingFragmentArgumentsFactory {
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_RANKING_ID = "ARG_RANKING_ID";

    Bundle makeArgumentsHolder(int sportId, String rankingId) {
        Bundle holder = new Bundle();
        holder.putInt(ARG_SPORT_ID, sportId);
        holder.putString(ARG_RANKING_ID, rankingId);
        return holder;
    }

    RankingFragmentArguments makeArguments(Bundle holder) {
        // Values are read once here, so the returned object keeps them even if the bundle changes
        // later; a missing key gives 0 for the sport and null for the ranking id.
        final int sportId = holder.getInt(ARG_SPORT_ID);
        final String rankingId = holder.getString(ARG_RANKING_ID);
        return new RankingFragmentArguments() {
            @Override
            public int getSportId() {
                return sportId;
            }

            @Override
            public String getRankingId() {
                return rankingId;
            }
        };
    }

    void saveToHolder(RankingFragmentArguments arguments, Bundle holder) {
        // putAll writes only the two argument keys and leaves the holder's other entries in place.
        holder.putAll(makeArgumentsHolder(arguments.getSportId(), arguments.getRankingId()));
    }
}
