/*
 * Creates a LeaguePageModel from seven values, in the order the builder passes them.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public interface LeaguePageModelFactory {
    LeaguePageModel make(String leagueName, int countryId, String countryName, String templateId, int standingsType, int seasonId, String tournamentId);
}
