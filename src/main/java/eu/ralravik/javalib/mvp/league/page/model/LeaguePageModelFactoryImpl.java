/*
 * Default factory returning a new LeaguePageModelImpl on every call, with all arguments passed
 * through unchanged. That constructor is package-private, so code outside this package needs a
 * factory like this one to create instances.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public class LeaguePageModelFactoryImpl implements LeaguePageModelFactory {
    @Override
    public LeaguePageModel make(String leagueName, int countryId, String countryName, String templateId, int standingsType, int seasonId, String tournamentId) {
        return new LeaguePageModelImpl(leagueName, countryId, countryName, templateId, standingsType, seasonId, tournamentId);
    }
}
