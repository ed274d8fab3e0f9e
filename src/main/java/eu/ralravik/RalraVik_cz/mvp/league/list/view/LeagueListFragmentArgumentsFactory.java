/*
 * Converts a league list's sport id and day to and from a Bundle under two fixed keys, so the
 * values that makeArgumentsHolder or saveToHolder write are the ones makeArguments reads back.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;

/**
 * Moves league list arguments in and out of their holder bundle.
 */
class LeagueListFragmentArgumentsFactory {
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";

    Bundle makeArgumentsHolder(int sportId, int day) {
        Bundle holder = new Bundle();
        holder.putInt(ARG_SPORT_ID, sportId);
        holder.putInt(ARG_DAY, day);
        return holder;
    }

    LeagueListFragmentArguments makeArguments(Bundle holder) {
        // Bundle.getInt returns 0 for a missing key, so a holder without these keys gives sport 0
        // and day 0.
        final int sportId = holder.getInt(ARG_SPORT_ID);
        final int day = holder.getInt(ARG_DAY);
        return new LeagueListFragmentArguments() {
            @Override
            public int getSportId() {
                return sportId;
            }

            @Override
            public int getDay() {
                return day;
            }
        };
    }

    void saveToHolder(LeagueListFragmentArguments arguments, Bundle holder) {
        holder.putAll(makeArgumentsHolder(arguments.getSportId(), arguments.getDay()));
    }
}
