package eu.ralravik.javalib.data.standingsList;

public class StandingStageModelImpl implements StandingStageModel {
    public String id;
    public String name;
    public StandingLeagueModel league;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The league page of a stage is addressed by the stage id.
     */
    @Override
    public String getTableStageId() {
        return id;
    }

    @Override
    public StandingLeagueModel getLeague() {
        return league;
    }
}
