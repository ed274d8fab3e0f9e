package eu.ralravik.RalraVik_cz.data.event;

/**
 * Race state of one racer: distance, lap and times.
 */
public interface RaceResults {
    String getDistance();

    String getCurrentLap();

    String getTimeTotal();

    String getTimeGap();

    String getLapGap();
}
