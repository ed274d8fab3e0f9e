package eu.ralravik.RalraVik_cz.lsid;

/**
 * Logs the user in at the account server. A login takes over the account's data and starts its
 * sync; the callbacks of the user tell the outcome.
 */
class Login {

    static void usingCredentials(final User user, final String email, String password) {
        user.net.request("login", Net.params("email", email, "password", password), new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                finish(user, email, response);
            }
        });
    }

    static void usingSocialNetwork(final User user, UserFromSocialNetwork socialUser) {
        user.net.request("login-social", Net.params("provider", socialUser.getProvider().name(), "token", socialUser.getToken()), new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                finish(user, response.getString("email"), response);
            }
        });
    }

    private static void finish(User user, String email, Net.Response response) {
        if (response.status != ResponseStatus.OK) {
            user.runOnLoginErrorCallbacks(response.status);
            return;
        }
        user.email = email;
        user.hash = response.getString("hash");
        user.setNickname(response.getString("nickname"));
        user.data = new Storage(response.getData());
        user.dataInEdit = null;
        user.storeUserData();
        // The sync runs before the callbacks, so the data they add reaches the account.
        user.startDataSync(false);
        user.runOnLoginCallbacks();
    }
}
