/*
 * Writes a sport id, country id and country name into a bundle under fixed keys, reads them back
 * as a LeagueFragmentArguments snapshot, and checks saved arguments against a fragment's bundle.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

import android.os.Bundle;

/**
 * Moves standings league list arguments in and out of their holder bundle.
 */
class LeagueFragmentArgumentsFactory {
    /**
     * Key under which compare looks for a nested holder; nothing in this class writes it.
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_COUNTRY_ID = "ARG_COUNTRY_ID";
    private static final String ARG_COUNTRY_NAME = "ARG_COUNTRY_NAME";

    Bundle makeArgumentsHolder(int sportId, int countryId, String countryName) {
        Bundle holder = new Bundle();
        holder.putInt(ARG_SPORT_ID, sportId);
        holder.putInt(ARG_COUNTRY_ID, countryId);
        holder.putString(ARG_COUNTRY_NAME, countryName);
        return holder;
    }

    LeagueFragmentArguments makeArguments(Bundle holder) {
        // Read once into finals; missing keys give 0 for the ids and null for the name.
        final int sportId = holder.getInt(ARG_SPORT_ID);
        final int countryId = holder.getInt(ARG_COUNTRY_ID);
        final String countryName = holder.getString(ARG_COUNTRY_NAME);
        return new LeagueFragmentArguments() {
            @Override
            public int getSportId() {
                return sportId;
            }

            @Override
            public int getCountryId() {
                return countryId;
            }

            @Override
            public String getCountryName() {
                return countryName;
            }
        };
    }

    void saveToHolder(LeagueFragmentArguments arguments, Bundle holder) {
        // putAll merges the three keys into the holder and leaves its other entries alone.
        holder.putAll(makeArgumentsHolder(arguments.getSportId(), arguments.getCountryId(), arguments.getCountryName()));
    }

    /**
     * True when the fragment arguments (holder nested as the fragment nests it) name the same
     * sport and country.
     */
    boolean compare(LeagueFragmentArguments arguments, Bundle fragmentArguments) {
        Bundle holder = fragmentArguments.getBundle(ARG_FRAGMENT_ARGUMENTS);
        // A bundle without the nested entry is taken as the holder itself, so flat bundles from
        // makeArgumentsHolder compare too.
        if (holder == null) {
            holder = fragmentArguments;
        }
        // The country name is not compared: sport 1 and country 5 match a holder with those ids
        // whatever name it carries; absent keys read as 0.
        return arguments.getSportId() == holder.getInt(ARG_SPORT_ID)
                && arguments.getCountryId() == holder.getInt(ARG_COUNTRY_ID);
    }
}
