/*
 * Immutable holder whose getters return the header values exactly as passed to the constructor;
 * all fields are final and nothing is copied or changed.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public class LeaguePageHeaderModelImpl implements LeaguePageHeaderModel {

    private final String leagueName;
    private final int countryId;
    private final String countryName;

    /**
     * No argument is checked, so null names and zero ids are stored as given.
     */
    public LeaguePageHeaderModelImpl(String leagueName, int countryId, String countryName) {
        this.leagueName = leagueName;
        this.countryId = countryId;
        this.countryName = countryName;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public int countryId() {
        return countryId;
    }

    @Override
    public String countryName() {
        return countryName;
    }
}
