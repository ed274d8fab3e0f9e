/*
 * Fluent builder that collects league page values and hands them to the injected factory on build.
 * Unset strings stay null and unset ints stay 0; nothing is validated, and each setter returns
 * this for chaining.
 */
package eu.ralravik.javalib.mvp.league.page.model;

public class LeaguePageModelBuilder {

    private String leagueName;
    private int countryId;
    private String countryName;
    private String templateId;
    private int standingsType;
    private int seasonId;
    private String tournamentId;

    /**
     * The factory decides which concrete LeaguePageModel build returns.
     */
    private final LeaguePageModelFactory leaguePageModelFactory;

    public LeaguePageModelBuilder(LeaguePageModelFactory leaguePageModelFactory) {
        this.leaguePageModelFactory = leaguePageModelFactory;
    }

    public LeaguePageModelBuilder setLeagueName(String leagueName){
        this.leagueName = leagueName;
        return this;
    }

    public LeaguePageModelBuilder setCountryId(int countryId){
        this.countryId = countryId;
        return this;
    }

    public LeaguePageModelBuilder setCountryName(String countryName){
        this.countryName = countryName;
        return this;
    }

    public LeaguePageModelBuilder setTemplateId(String templateId){
        this.templateId = templateId;
        return this;
    }

    public LeaguePageModelBuilder setStandingsType(int standingsType){
        this.standingsType = standingsType;
        return this;
    }

    public LeaguePageModelBuilder setSeasonId(int seasonId){
        this.seasonId = seasonId;
        return this;
    }

    public LeaguePageModelBuilder setTournamentId(String tournamentId){
        this.tournamentId = tournamentId;
        return this;
    }

    /**
     * Can be called more than once; each call passes the current values, so setter calls made
     * afterwards affect only later builds.
     */
    public LeaguePageModel build(){
        return leaguePageModelFactory.make(leagueName, countryId, countryName, templateId, standingsType, seasonId, tournamentId);
    }
}
