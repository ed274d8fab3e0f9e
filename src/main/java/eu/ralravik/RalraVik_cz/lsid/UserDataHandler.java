package eu.ralravik.RalraVik_cz.lsid;

/**
 * Access to the user account data.
 */
public interface UserDataHandler {
    /**
     * The value under the key, or null.
     */
    Object getData(String key);

    /**
     * Changes the value locally; storeData sends the changes to the account.
     */
    void updateData(StorageEntry value, String key);

    void storeData();
}
