/*
 * Obtains a push registration token from Google Cloud Messaging for UserTokenManager, after
 * checking that Google Play Services is available. loadToken relies on checkPlayServices, which
 * runs a real check only the first time and then returns the cached flag. A pending listener is
 * stored so that only one registration runs at a time. registerToken performs the blocking
 * registration on an AsyncTask, reports back on the UI thread and clears the listener.
 * Availability checks go through a replaceable PushServicesCheck, and every change from
 * unavailable to available fires onServiceBecomeAvailableListener.
 */
package eu.ralravik.RalraVik_cz.push;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.javalib.push.PushServicesCheck;
import eu.ralravik.javalib.push.UserTokenManager;

import java.io.IOException;

class GCMTokenLoader implements UserTokenManager.TokenLoader{

    /**
     * Sender id passed to gcm.register.
     */
    private static final String SENDER_ID = "687325557815";
    private GoogleCloudMessaging gcm;
    private final Context context;
    /**
     * Last known availability; it starts false, so the first successful check also counts as
     * becoming available.
     */
    private boolean googlePlayServicesAvailable;
    private final OnServiceBecomeAvailableListener onServiceBecomeAvailableListener;
    private final OnTokenLoadedFromService onTokenLoadedFromService;
    /**
     * Listener of the registration in flight; non-null means a request is pending, and
     * onPostExecute resets it to null.
     */
    private UserTokenManager.LoadTokenListener listener;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Stays true until checkPlayServices has run once; after that checkPlayServices returns the
     * cached flag without checking again.
     */
    private boolean performCheckServices = true;

    /**
     * Default check: both methods query Play Services afresh and differ only in whether an update
     * dialog may be queued. setPushServicesCheck can replace it.
     */
    private PushServicesCheck pushServicesCheck = new PushServicesCheck() {
        @Override
        public boolean checkServicesAvailableWithoutUpdateDialog() {
            return checkPlayServicesWithoutCache(false);
        }

        @Override
        public boolean checkServicesAvailableWithUpdateDialog() {
            return checkPlayServicesWithoutCache(true);
        }
    };

    GCMTokenLoader(Context context,
                   OnServiceBecomeAvailableListener onServiceBecomeAvailableListener,
                   OnTokenLoadedFromService onTokenLoadedFromService) {
        this.context = context;
        this.onServiceBecomeAvailableListener = onServiceBecomeAvailableListener;
        this.onTokenLoadedFromService = onTokenLoadedFromService;
    }

    @Override
    public void loadToken(UserTokenManager.LoadTokenListener listener) {
        // When services are unavailable, the listener is told at once and is not stored. When the
        // same listener is already pending, nothing new starts, so a repeated call simply waits
        // for the running request.
        if(!checkPlayServices()){
            listener.serviceNotAvailable();
        } else if(!checkAndSetListener(listener)){
            gcm = GoogleCloudMessaging.getInstance(context);
            registerToken();
        }
    }

    /**
     * Returns true when a request is already pending for this same listener. Throws
     * IllegalStateException when a different listener arrives while one is pending. Otherwise it
     * stores the listener and returns false, which tells loadToken to start a registration.
     */
    private boolean checkAndSetListener(UserTokenManager.LoadTokenListener listener){
        if(this.listener != null){
            if (this.listener != listener) {
                throw new IllegalStateException("Cannot handle more than one listener!");
            }
            return true;
        } else {
            this.listener = listener;
        }
        return false;
    }

    private void registerToken(){
        AsyncTask<Void, Void,String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Blocking network call, hence it runs in doInBackground. An IOException is
                    // logged and ends in null, which onPostExecute treats as failure.
                    return gcm.register(SENDER_ID);
                } catch(IOException ex) {
                    Kocka.log("Can't get token!", ex);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String token) {
                super.onPostExecute(token);
                if (token != null) {
                    // The token is first handed to onTokenLoadedFromService (PushFactory logs it
                    // there) and only then to the waiting listener.
                    onTokenLoadedFromService.onTokenLoadedFromService(token);
                    listener.onFinished(token);
                } else {
                    listener.onFailed();
                }
                // Clearing the listener lets a later loadToken start a new registration, with any
                // listener.
                listener = null;
            }
        };

        task.execute(null, null, null);
    }


    /**
     * Only the first call performs a check, and that check may queue an update dialog. The public
     * check methods still update googlePlayServicesAvailable through
     * checkPlayServicesWithoutCache, so later calls return the result of the most recent check of
     * any kind.
     */
    public boolean checkPlayServices() {
        if(!performCheckServices){
            return googlePlayServicesAvailable;
        }
        checkPlayServicesWithUpdateDialog();
        performCheckServices = false;
        return googlePlayServicesAvailable;
    }

    public void setPushServicesCheck(PushServicesCheck pushServicesCheck){
        this.pushServicesCheck = pushServicesCheck;
    }

    public boolean checkPlayServicesWithUpdateDialog() {
        return pushServicesCheck.checkServicesAvailableWithUpdateDialog();
    }

    public boolean checkPlayServicesWithoutUpdateDialog() {
        return pushServicesCheck.checkServicesAvailableWithoutUpdateDialog();
    }

    /**
     * Queries Play Services on every call. A non-SUCCESS code the user can resolve may queue an
     * error dialog on the activity task queue, because no activity is available here. An
     * unresolvable code logs a warning. In both cases availability becomes false.
     */
    private boolean checkPlayServicesWithoutCache(boolean shouldShowDialog){
        final boolean playServicesAvailableBefore = googlePlayServicesAvailable;

        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if(shouldShowDialog) {
                    LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
                        @Override
                        public void run(LsFragmentActivity activity) {
                            GooglePlayServicesUtil.getErrorDialog(resultCode,
                                    activity,
                                    PLAY_SERVICES_RESOLUTION_REQUEST).show();
                        }
                    });

                }
            } else {
                Kocka.log("Unsupported device!", Kocka.Type.WARNING);
            }
            googlePlayServicesAvailable = false;
        } else {
            googlePlayServicesAvailable = true;
        }
        // Fires only on a false-to-true change, for example after the user installs a required
        // update. PushFactory reacts by applying the push-enabled setting again.
        if(!playServicesAvailableBefore && googlePlayServicesAvailable){
            onServiceBecomeAvailableListener.onBecomeAvailable();
        }
        return googlePlayServicesAvailable;
    }

    public interface OnTokenLoadedFromService {
        void onTokenLoadedFromService(String token);
    }

    public interface OnServiceBecomeAvailableListener {
        void onBecomeAvailable();
    }

}
