package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

import java.util.List;

/**
 * A stage of a race (cycling) with the racer's rank, times and jerseys.
 */
public interface RaceStageModel {
    String getStageName();

    String getRank();

    String getTimeOverall();

    String getTimeGap();

    String getStatusShortName();

    boolean isMain();

    boolean isLive();

    boolean isCanceled();

    List<Jersey> getJersey();
}
