package eu.ralravik.RalraVik_cz.lsid;

/**
 * Logs the user out: the server is told, and the local login and data are dropped at once.
 */
class Logout {

    static void user(User user) {
        user.net.request("logout", Net.params("email", user.email, "hash", user.hash), null);
        user.clearUserData();
        user.runOnLogoutCallbacks();
    }
}
