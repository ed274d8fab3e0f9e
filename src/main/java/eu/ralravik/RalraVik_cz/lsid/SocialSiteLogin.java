package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * Social network buttons of the login screen. A provider whose sign-in is available signs the
 * user in to the network and then to the account server with the token it got. No sign-in SDK
 * ships in this build, so every provider reports that it is not available and its button is
 * hidden.
 */
public class SocialSiteLogin {

    private final ProviderSetup[] providerSetups;

    public enum Provider {
        FACEBOOK,
        GOOGLE,
        TWITTER;

        /**
         * The sign-in in progress, whose result onActivityResult brings.
         */
        private SocialSiteLogin pendingLogin;

        int getRequestCode() {
            return 0x50C1 + ordinal();
        }

        /**
         * True when the network's sign-in SDK is present; none is in this build.
         */
        boolean isAvailable() {
            return false;
        }

        /**
         * Starts the network's sign-in, which answers through onActivityResult.
         */
        void signIn(SocialSiteLogin login) {
            pendingLogin = login;
        }

        /**
         * The signed-in user from the sign-in result, or null.
         */
        UserFromSocialNetwork getSignedInUser(int resultCode, Intent data) {
            return null;
        }

        /**
         * Drops the sign-ins in progress, so no provider holds a screen that is gone.
         */
        public static void recycleAll() {
            for (Provider provider : values()) {
                provider.pendingLogin = null;
            }
        }
    }

    public static class ProviderSetup {
        private final Provider provider;
        private final Button button;

        public ProviderSetup(Provider provider, Button button) {
            this.provider = provider;
            this.button = button;
        }
    }

    /**
     * The activity would host the networks' sign-in screens.
     */
    public SocialSiteLogin(Activity activity, ProviderSetup... providerSetups) {
        this.providerSetups = providerSetups;
        for (final ProviderSetup setup : providerSetups) {
            if (!setup.provider.isAvailable()) {
                setup.button.setVisibility(View.GONE);
                continue;
            }
            setup.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setup.provider.signIn(SocialSiteLogin.this);
                }
            });
        }
    }

    /**
     * True when the result belongs to a sign-in of one of the providers; a signed-in user is then
     * logged in to the account server.
     */
    public boolean processActivityResult(int requestCode, int resultCode, Intent data) {
        for (ProviderSetup setup : providerSetups) {
            Provider provider = setup.provider;
            if (provider.getRequestCode() == requestCode && provider.pendingLogin == this) {
                provider.pendingLogin = null;
                UserFromSocialNetwork socialUser = provider.getSignedInUser(resultCode, data);
                if (socialUser != null) {
                    User.getInstance().loginUsingSocialNetwork(socialUser);
                }
                return true;
            }
        }
        return false;
    }
}
