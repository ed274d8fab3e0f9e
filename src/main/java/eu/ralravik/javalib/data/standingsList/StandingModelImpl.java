/*
 * Mutable league entry: country and league are public fields set by StandingModelBuilder.build,
 * and stages is a final list that is only appended to or cleared.
 */
package eu.ralravik.javalib.data.standingsList;

import java.util.ArrayList;
import java.util.List;

public class StandingModelImpl implements StandingModel {
    public StandingCountryModel country;
    public StandingLeagueModel league;
    public final List<StandingStageModel> stages = new ArrayList<>();

    @Override
    public StandingCountryModel getCountry() {
        return country;
    }

    @Override
    public StandingLeagueModel getLeague() {
        return league;
    }

    @Override
    public List<StandingStageModel> getStages() {
        return stages;
    }

    @Override
    public String getLeagueName() {
        // A null league gives a null name instead of throwing.
        return league == null ? null : league.getName();
    }
}
