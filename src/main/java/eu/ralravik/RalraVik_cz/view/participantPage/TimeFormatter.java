package eu.ralravik.RalraVik_cz.view.participantPage;

/**
 * Texts of a race row's start time (seconds): the date column and the rank column.
 */
public interface TimeFormatter {
    String getForDateCol(int startTime);

    String getForRankCol(int startTime);
}
