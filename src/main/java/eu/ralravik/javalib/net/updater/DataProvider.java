package eu.ralravik.javalib.net.updater;

/**
 * Gives the loaded data, or null while it is not complete.
 */
public interface DataProvider<T> {
    T getLoadedData();
}
