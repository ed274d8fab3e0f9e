package eu.ralravik.javalib.dependency;

/**
 * Logs messages, normally or into crash reports.
 */
public interface LoggerHandler {
    void log(String message);

    void logCrashlytics(String message);
}
