package eu.ralravik.javalib.utils.settings;

/**
 * Keeps the settings of the local user and of the logged-in user in step.
 */
public interface SettingsStorageSync {
    void init();

    void onUserLogin();

    void onUserLogout();
}
