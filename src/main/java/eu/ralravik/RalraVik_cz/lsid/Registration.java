package eu.ralravik.RalraVik_cz.lsid;

/**
 * Registers a new account. The user is not logged in by it; the account is confirmed by the
 * link the server sends by e-mail.
 */
class Registration {

    static void usingEmail(final User user, String email, String password) {
        user.net.request("register", Net.params("email", email, "password", password), new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                if (response.status == ResponseStatus.OK) {
                    user.runOnRegistrationSuccessCallbacks();
                } else {
                    user.runOnRegistrationErrorCallbacks(response.status);
                }
            }
        });
    }
}
