/*
 * Read-only league page data: header fields plus template id, standings type, season id and
 * tournament id.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public interface LeaguePageModel {
    String leagueName();

    int countryId();

    String countryName();

    String templateId();

    int standingsType();

    int seasonId();

    String tournamentId();
}
