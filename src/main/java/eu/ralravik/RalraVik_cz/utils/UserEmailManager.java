package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

/**
 * Remembers the e-mail address last used to log in or register, to suggest it next time.
 */
public class UserEmailManager {

    /**
     * Null when no address was used yet.
     */
    public static String getUserEmail() {
        return Settings.getString(Settings.Keys.LAST_USED_EMAIL);
    }

    public static void notifyLastUsedEmail(String email) {
        Settings.setString(Settings.Keys.LAST_USED_EMAIL, email);
    }
}
