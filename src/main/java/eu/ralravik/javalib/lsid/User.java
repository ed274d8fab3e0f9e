package eu.ralravik.javalib.lsid;

/**
 * The user account.
 */
public interface User {
    boolean loggedIn();
}
