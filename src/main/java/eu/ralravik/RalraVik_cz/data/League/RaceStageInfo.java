package eu.ralravik.RalraVik_cz.data.League;

/**
 * Start, end and extra info of a race stage, shown in the race and golf league headers.
 */
public interface RaceStageInfo {
    long startTime();

    long endTime();

    boolean isMain();

    /**
     * The parsed info split on '|'; index 3 is the default header info.
     */
    String[] extraInfo();
}
