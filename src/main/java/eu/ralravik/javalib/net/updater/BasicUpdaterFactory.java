/*
 * Hides the package-private basic updater class, so callers get a BasicUpdater that wraps their
 * implementation.
 */
package eu.ralravik.javalib.net.updater;

/**
 * Makes basic updaters.
 */
public final class BasicUpdaterFactory {

    private BasicUpdaterFactory() {
    }

    public static <T> BasicUpdater<T> make(UpdaterImplementation<T> updaterImplementation) {
        return new BasicUpdaterImpl<>(updaterImplementation);
    }
}
