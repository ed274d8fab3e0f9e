package eu.ralravik.javalib.mvp.league.page.view;

/**
 * Header of a league page: league name and country.
 */
public interface LeagueHeaderView {
    void setLeagueName(String leagueName);

    void setCountryId(int countryId);

    void setCountryName(String countryName);
}
