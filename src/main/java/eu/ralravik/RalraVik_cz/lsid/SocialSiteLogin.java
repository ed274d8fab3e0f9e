package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * Social network buttons of the login screen. No sign-in SDK ships in this build, so no provider
 * can sign in: every button is hidden and no activity result belongs to a sign-in. A signed-in
 * user would be logged in through User.loginUsingSocialNetwork.
 */
public class SocialSiteLogin {

    public enum Provider {
        FACEBOOK,
        GOOGLE,
        TWITTER;

        /**
         * No sign-in is ever in progress, so there is nothing to drop.
         */
        public static void recycleAll() {
        }
    }

    public static class ProviderSetup {
        private final Button button;

        public ProviderSetup(Provider provider, Button button) {
            this.button = button;
        }
    }

    /**
     * The activity would host the networks' sign-in screens.
     */
    public SocialSiteLogin(Activity activity, ProviderSetup... providerSetups) {
        for (ProviderSetup setup : providerSetups) {
            setup.button.setVisibility(View.GONE);
        }
    }

    /**
     * True when the result belongs to a sign-in of one of the providers; never in this build.
     */
    public boolean processActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
