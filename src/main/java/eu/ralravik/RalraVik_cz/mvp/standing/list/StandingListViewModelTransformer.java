/*
 * Maps a standings league onto one reused LeagueViewModelImpl, setting the border flag fixed at
 * build time plus the league's country, name and top-league flag. Callers must read or copy a
 * result before the next transform, which overwrites it.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list;

import eu.ralravik.RalraVik_cz.view.league.LeagueViewModel;
import eu.ralravik.RalraVik_cz.view.league.LeagueViewModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

/**
 * Turns a standings league into a league header model. Every call fills and returns the same
 * model instance.
 */
public class StandingListViewModelTransformer implements ModelTransformer<StandingLeagueModel, LeagueViewModel> {

    /**
     * Without a setter call the flag stays false.
     */
    public static class Builder {
        private boolean useBackgroundWithoutTopBorder;

        public Builder setUseBackgroundWithoutTopBorder(boolean useBackgroundWithoutTopBorder) {
            this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
            return this;
        }

        public StandingListViewModelTransformer build() {
            return new StandingListViewModelTransformer(useBackgroundWithoutTopBorder);
        }
    }

    private final LeagueViewModelImpl model = new LeagueViewModelImpl();
    private final boolean useBackgroundWithoutTopBorder;

    private StandingListViewModelTransformer(boolean useBackgroundWithoutTopBorder) {
        this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
    }

    @Override
    public LeagueViewModel transform(StandingLeagueModel league) {
        model.setUseBackgroundWithoutTopBorder(useBackgroundWithoutTopBorder);
        // With no country, the country id and name are not written, so they keep whatever the
        // shared model last held.
        if (league.getCountry() != null) {
            model.setCountryId(league.getCountry().getCountryId());
            model.setCountryName(league.getCountry().getCountryName());
        }
        model.setLeagueName(league.getName());
        model.setIsTopLeague(league.isTopLeague());
        return model;
    }

    @Override
    public void recycle() {
        // Forwards recycle to the shared model; every earlier result is that same object.
        model.recycle();
    }
}
