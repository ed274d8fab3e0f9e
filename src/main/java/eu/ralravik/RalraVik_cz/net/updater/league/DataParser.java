package eu.ralravik.RalraVik_cz.net.updater.league;

/**
 * Turns one downloaded payload into a model.
 */
public interface DataParser<T> {
    T parse();
}
