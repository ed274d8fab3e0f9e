/*
 * Keeps one model object whose getters read the league last passed to transform. Every call
 * therefore returns that same object, and earlier results change along with it. The getters must
 * be read before recycle clears the league.
 */
package eu.ralravik.RalraVik_cz.view.country.list;

import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

/**
 * Shows a standings league as its country row: the league's country flag and the league name.
 */
public class LeagueCountryModelTransformer implements ModelTransformer<StandingLeagueModel, CountryViewModel> {

    private StandingLeagueModel league;

    private final CountryViewModel model = new CountryViewModel() {
        @Override
        public int getCountryId() {
            // A league without a country gives id 0.
            return league.getCountry() == null ? 0 : league.getCountry().getCountryId();
        }

        @Override
        public String getCountryName() {
            return league.getName();
        }
    };

    @Override
    public CountryViewModel transform(StandingLeagueModel league) {
        this.league = league;
        return model;
    }

    @Override
    public void recycle() {
        league = null;
    }
}
