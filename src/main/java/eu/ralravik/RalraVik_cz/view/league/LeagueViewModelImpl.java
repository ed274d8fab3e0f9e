/*
 * Mutable holder for one league row's display data, read through the LeagueViewModel getters and
 * filled through the public setters. Entity values (country, names, top-league flag, stage time)
 * sit in plain fields next to display options (short name, stage time with its format, popular
 * filter, background variant). recycle returns every field to its Java default, so one instance
 * can be refilled for another league without carrying old values over.
 */
package eu.ralravik.RalraVik_cz.view.league;

public class LeagueViewModelImpl implements LeagueViewModel {

    private int countryId;
    private String countryName;
    private String roundName;
    private String leagueName;
    private String leagueShortName;
    private String stageTimeFormat;

    private boolean isTopLeague;
    private boolean useShortName;
    private boolean ignorePopular;
    private boolean useStageTime;
    private boolean useBackgroundWithoutTopBorder;

    /**
     * Kept as the raw long taken from the entity; this class neither formats nor checks it, and
     * leaves stageTimeFormat and useStageTime to whoever reads the model.
     */
    private long stageTime;

    @Override
    public boolean isTopLeague() {
        return isTopLeague;
    }

    @Override
    public boolean ignorePopular() {
        return ignorePopular;
    }

    public void setIgnorePopular(boolean ignorePopular) {
        this.ignorePopular = ignorePopular;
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
    public String leagueShortName() {
        return leagueShortName;
    }

    @Override
    public String roundName() {
        return roundName;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public long stageTime() {
        return stageTime;
    }

    @Override
    public boolean useBackgroundWithoutTopBorder() {
        return useBackgroundWithoutTopBorder;
    }

    @Override
    public boolean isUseShortName() {
        return useShortName;
    }

    @Override
    public boolean isUseStageTime() {
        return useStageTime;
    }

    @Override
    public String getStageTimeFormat() {
        return stageTimeFormat;
    }

    public void setUseShortName(boolean useShortName) {
        this.useShortName = useShortName;
    }

    public void setUseBackgroundWithoutTopBorder(boolean useBackgroundWithoutTopBorder) {
        this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIsTopLeague(boolean isTopLeague) {
        this.isTopLeague = isTopLeague;
    }

    public void setLeagueShortName(String leagueShortName) {
        this.leagueShortName = leagueShortName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setUseStageTime(boolean useStageTime) {
        this.useStageTime = useStageTime;
    }

    public void setStageTimeFormat(String stageTimeFormat) {
        this.stageTimeFormat = stageTimeFormat;
    }

    public void setStageTime(long stageTime) {
        this.stageTime = stageTime;
    }

    /**
     * Resets to the values a freshly constructed instance has: false for every flag, null for
     * every string, 0 for countryId and stageTime. roundName is cleared here too, so after recycle
     * a reader sees null unless setRoundName is called again.
     */
    public void recycle() {
        ignorePopular = false;
        useBackgroundWithoutTopBorder = false;
        roundName = null;
        useShortName = false;
        countryName = null;
        isTopLeague = false;
        leagueShortName = null;
        leagueName = null;
        useStageTime = false;
        stageTimeFormat = null;
        countryId = 0;
        stageTime = 0;
    }
}
