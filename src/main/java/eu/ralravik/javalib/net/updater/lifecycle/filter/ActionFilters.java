/*
 * Static factory of common filters that cannot be instantiated; acceptAll returns a new filter on
 * each call that lets every action through.
 */
package eu.ralravik.javalib.net.updater.lifecycle.filter;

/**
 * Common action filters.
 */
public final class ActionFilters {

    private ActionFilters() {
    }

    public static <T> ActionFilter<T> acceptAll() {
        return new ActionFilter<T>() {
            @Override
            public boolean accept(T action) {
                return true;
            }
        };
    }
}
