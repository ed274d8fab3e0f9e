/*
 * Immutable LeaguePageModel whose getters return the constructor values unchanged; all fields are
 * final and nothing is copied.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public class LeaguePageModelImpl implements LeaguePageModel {

    private final String leagueName;
    private final int countryId;
    private final String countryName;
    private final String templateId;
    private final int standingsType;
    private final int seasonId;
    private final String tournamentId;

    /**
     * Package-private, so code outside this package creates instances through
     * LeaguePageModelFactoryImpl. No argument is validated: null strings and zero ids or types are
     * stored as given, and this class attaches no range or meaning to the int values.
     */
    LeaguePageModelImpl(String leagueName, int countryId, String countryName, String templateId, int standingsType, int seasonId, String tournamentId) {
        this.leagueName = leagueName;
        this.countryId = countryId;
        this.countryName = countryName;
        this.templateId = templateId;
        this.standingsType = standingsType;
        this.seasonId = seasonId;
        this.tournamentId = tournamentId;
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

    @Override
    public String templateId() {
        return templateId;
    }

    @Override
    public int standingsType() {
        return standingsType;
    }

    @Override
    public int seasonId() {
        return seasonId;
    }

    @Override
    public String tournamentId() {
        return tournamentId;
    }
}
