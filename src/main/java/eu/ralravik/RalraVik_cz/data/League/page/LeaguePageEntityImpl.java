/*
 * A mutable holder behind LeaguePageEntity: the setters fill the header model, standing, results
 * and fixtures one at a time. Each getter returns null until its setter has run. No field depends
 * on another, so they can be set in any order.
 */
package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;

public class LeaguePageEntityImpl implements LeaguePageEntity {

    private LeaguePageModel leaguePageModel;
    private StandingEntity standing;
    private EventList results;
    private EventList fixtures;

    @Override
    public LeaguePageModel getLeaguePageModel() {
        return leaguePageModel;
    }

    public void setLeaguePageModel(LeaguePageModel leaguePageModel) {
        this.leaguePageModel = leaguePageModel;
    }

    @Override
    public StandingEntity getStanding() {
        return standing;
    }

    public void setStanding(StandingEntity standing) {
        this.standing = standing;
    }

    @Override
    public EventList getResults() {
        return results;
    }

    public void setResults(EventList results) {
        this.results = results;
    }

    @Override
    public EventList getFixtures() {
        return fixtures;
    }

    public void setFixtures(EventList fixtures) {
        this.fixtures = fixtures;
    }
}
