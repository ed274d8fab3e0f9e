package eu.ralravik.javalib.storage;

/**
 * Storages of user settings: one for the local (anonymous) user and one for the logged-in user.
 */
public interface UserDataStorageManager {
    /**
     * The storage of the user in use now.
     */
    DataStorage getStorage();

    DataStorage getLocalUserStorage();

    DataStorage getLsidUserStorage();
}
