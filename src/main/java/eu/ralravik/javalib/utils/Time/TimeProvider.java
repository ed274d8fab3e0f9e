package eu.ralravik.javalib.utils.Time;

/**
 * Source of the current time in milliseconds.
 */
public interface TimeProvider {
    long now();
}
