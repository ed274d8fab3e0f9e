package eu.ralravik.core.logger;

/**
 * Builds the log message only when logging runs.
 */
public interface LogCallback {

    void onEnabled(LogManager logManager);
}
