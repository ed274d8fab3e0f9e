package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;

/**
 * Everything a league page shows: the header model and the data of each section.
 */
public interface LeaguePageEntity {
    LeaguePageModel getLeaguePageModel();

    StandingEntity getStanding();

    EventList getResults();

    EventList getFixtures();
}
