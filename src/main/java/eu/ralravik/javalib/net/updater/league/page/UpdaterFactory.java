package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.net.updater.Updater;

/**
 * Makes the updaters of the league page sections: standings of type S, results pages of type R and
 * fixtures pages of type F.
 */
public interface UpdaterFactory<S, R, F> {
    Updater<R> makeResultsUpdater(int round);

    Updater<F> makeFixturesUpdater(int round);

    Updater<S> makeStandingsUpdater(String previousRound);
}
