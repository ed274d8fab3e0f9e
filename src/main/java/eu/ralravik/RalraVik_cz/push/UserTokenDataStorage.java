/*
 * Stores the push user token together with the app version and the system build, each under its
 * own key in the app DataStorage. Getters return whatever getString yields for a key.
 * invalidateToken removes all three values in one step.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.UserTokenManager;

public class UserTokenDataStorage implements UserTokenManager.DataStorage {

    private static final String TOKEN_KEY = "TOKEN_KEY";
    private static final String VERSION_KEY = "VERSION_KEY_STR";
    private static final String OS_BUILD_VERSION_KEY = "OS_BUILD_VERSION_KEY";

    private final DataStorage dataStorage;

    public UserTokenDataStorage(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    @Override
    public void invalidateToken() {
        // The three removals run with always-commit turned on. Afterwards it is set to false, not
        // back to any earlier value, so later writes through this storage run with it off.
        dataStorage.setAlwaysCommit(true);
        dataStorage.remove(TOKEN_KEY);
        dataStorage.remove(VERSION_KEY);
        dataStorage.remove(OS_BUILD_VERSION_KEY);
        dataStorage.setAlwaysCommit(false);

    }

    @Override
    public void setToken(String token) {
        dataStorage.putString(TOKEN_KEY, token);
    }

    @Override
    public String getToken() {
        return dataStorage.getString(TOKEN_KEY);
    }

    @Override
    public void setAppVersion(String version) {
        dataStorage.putString(VERSION_KEY, version);
    }

    @Override
    public String getAppVersion() {
        return dataStorage.getString(VERSION_KEY);
    }

    @Override
    public String getSystemBuild() {
        return dataStorage.getString(OS_BUILD_VERSION_KEY);
    }

    @Override
    public void setSystemBuild(String systemBuild) {
        dataStorage.putString(OS_BUILD_VERSION_KEY, systemBuild);
    }
}
