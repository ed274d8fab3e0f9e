package eu.ralravik.core.logger;

/**
 * Writes log messages at the level it was made for.
 */
public interface LogManager {

    void log(String message);
}
