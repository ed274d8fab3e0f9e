package eu.ralravik.javalib.data.standingsList;

/**
 * The top league flag is asked from the resolver on each call, so it follows later changes of the
 * user's leagues.
 */
public class StandingLeagueModelImpl implements StandingLeagueModel {
    public String id;
    public String name;
    public String templateId;
    public int seasonId;
    public int sportId;
    public TopLeagueResolver topLeagueResolver;
    public StandingCountryModel country;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public int getSeasonId() {
        return seasonId;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public boolean isTopLeague() {
        return topLeagueResolver != null && topLeagueResolver.isTopLeague(templateId);
    }

    @Override
    public StandingCountryModel getCountry() {
        return country;
    }
}
