/*
 * Read-only header data for a league page: league name, country id and country name.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public interface LeaguePageHeaderModel {
    String leagueName();

    int countryId();

    String countryName();
}
