package eu.ralravik.javalib.net.updater.league.page;

/**
 * Keeps one section updater of a league page running at a time.
 */
public interface UpdaterManager {
    void updateStandings(String tournamentId);

    void updateResults(int page);

    void updateFixtures(int page);

    void stop();

    void pause();

    boolean isUpToDate();
}
