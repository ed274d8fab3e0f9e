/*
 * A plain holder whose getters return the public fields as they stand. extraInfo starts as an
 * empty array rather than null, so its length can be read before the parser sets it.
 */
package eu.ralravik.RalraVik_cz.data.League;

/**
 * Mutable race stage info filled by the league parser.
 */
public class RaceStageInfoImpl implements RaceStageInfo {

    public long startTime;
    public long endTime;
    public boolean isMain;
    public String[] extraInfo = new String[0];

    @Override
    public long startTime() {
        return startTime;
    }

    @Override
    public long endTime() {
        return endTime;
    }

    @Override
    public boolean isMain() {
        return isMain;
    }

    @Override
    public String[] extraInfo() {
        return extraInfo;
    }
}
