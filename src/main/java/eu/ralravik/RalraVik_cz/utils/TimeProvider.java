package eu.ralravik.RalraVik_cz.utils;

/**
 * Source of the current time in milliseconds.
 */
public interface TimeProvider {
    long currentTimeMillis();
}
