package eu.ralravik.javalib.utils.settings;

/**
 * How a setting is kept while a user is logged in.
 */
public enum KeyMode {
    /**
     * One value for the device: it is carried over to the logged-in user's storage on login and
     * back to the local storage on logout.
     */
    SAME,
    /**
     * The local user and the logged-in user each keep a value of their own.
     */
    SEPARATE
}
