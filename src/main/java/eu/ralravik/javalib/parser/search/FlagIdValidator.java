package eu.ralravik.javalib.parser.search;

/**
 * Tells whether the app can show the flag of a country id.
 */
public interface FlagIdValidator {
    boolean isValid(int flagId);
}
