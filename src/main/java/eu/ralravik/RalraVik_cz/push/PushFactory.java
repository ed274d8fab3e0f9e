/*
 * Static entry point to push notifications. It holds one GCMTokenLoader and one Push instance
 * built lazily on the first shared() call, and exposes availability checks, subscription toggling
 * and token access. PushLoader assembles that Push: user and token storage share one DataStorage,
 * a SubscriberImpl receives server URL templates and a settings provider, token use is logged
 * through the static pushLogger, and the result is wrapped so callbacks run on the main looper.
 * enableChanged subscribes or unsubscribes all channels according to PUSH_ENABLED; it runs after
 * construction and whenever Play Services becomes available. PushBroadcastReceiver hands incoming
 * pushes to PushIntentService.
 */
package eu.ralravik.RalraVik_cz.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.WakefulBroadcastReceiver;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.dependency.HandlerWrapper;
import eu.ralravik.RalraVik_cz.dependency.JSONWrapper;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.HandlerPushWrapper;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.PushImpl;
import eu.ralravik.javalib.push.PushServicesCheck;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.SubscriberImpl;
import eu.ralravik.javalib.push.SubscriberInterceptor;
import eu.ralravik.javalib.push.UserImpl;
import eu.ralravik.javalib.push.UserTokenManagerImpl;
import eu.ralravik.javalib.push.logger.PushLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PushFactory {

    private static final String SERVER_URL = Config.get(Keys.PUSH_URL);

    /**
     * Shared logger, fed both by the token loader callback below and by the subscriber interceptor
     * in PushLoader.
     */
    public final static PushLogger pushLogger = PushLoggerFactory.make();

    /**
     * Created when PushFactory is loaded, so App.getContext() must already be available by then.
     * Its availability callback runs enableChanged, which goes through shared() and may build the
     * Push instance.
     */
    private static GCMTokenLoader gcmTokenLoader = new GCMTokenLoader(App.getContext(),
            new GCMTokenLoader.OnServiceBecomeAvailableListener() {
                @Override
                public void onBecomeAvailable() {
                    PushFactory.enableChanged();
                }
            }, new GCMTokenLoader.OnTokenLoadedFromService() {
        @Override
        public void onTokenLoadedFromService(String token) {
            PushFactory.pushLogger.logTokenFromService(token);
        }
    });

    static public void setPushServicesCheck(PushServicesCheck pushServicesCheck){
        gcmTokenLoader.setPushServicesCheck(pushServicesCheck);
    }

    /**
     * Runs a fresh Play Services check without any dialog; this also refreshes the loader's cached
     * availability.
     */
    static public boolean isActive(){
        return gcmTokenLoader.checkPlayServicesWithoutUpdateDialog();
    }

    static public boolean checkAndShowUpdateDialog(){
        return gcmTokenLoader.checkPlayServicesWithUpdateDialog();
    }

    /**
     * Goes through shared(), so the first call here builds the Push instance.
     */
    static public void enableChanged(){
        if (Settings.getBool(Settings.Keys.PUSH_ENABLED)) {
            shared().subscribeAll();
        } else {
            shared().unSubscribeAll();
        }
    }


    public static class PushBroadcastReceiver extends WakefulBroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Redirects the intent to PushIntentService in this package and starts it while
            // holding a wake lock through startWakefulService; RESULT_OK reports the broadcast as
            // handled.
            ComponentName comp = new ComponentName(context.getPackageName(),
                    PushIntentService.class.getName());

            Kocka.log("Push received");
            startWakefulService(context, (intent.setComponent(comp)));
            setResultCode(Activity.RESULT_OK);
        }

    }

    public static Push shared(){
        return PushLoader.sharedInstance;
    }

    // Holder class that builds the shared push instance on first use
    private static class PushLoader {

        /**
         * Assigned during PushLoader class initialization, which first happens inside shared();
         * the JVM runs that initialization once.
         */
        private static Push sharedInstance = start();

        static Push start(){
            DataStorage dataStorage = new DataStorage("pushUserStorrage");
            UserImpl user = new UserImpl(new UserDataStorage(dataStorage));
            String packageName = App.getContext().getPackageName();

            // The %s slots in each template are filled in order: appVersion, token, then channels
            // and/or settings. For example, subscribeAllUrl becomes SERVER_URL +
            // "android-subscribe-all/?appVersion=%s&appId=<package>&token=%s&channels=%s&settings=%s".
            String params = "appId="+packageName+"&token=%s";
            String subscribeTokenUrl = SERVER_URL+"android-subscribe-token/?appVersion=%s&" + params + "&settings=%s";
            String subscribeAllUrl = SERVER_URL+"android-subscribe-all/?appVersion=%s&" + params + "&channels=%s&settings=%s";
            String subscribeChannelUrl = SERVER_URL+"android-subscribe/?appVersion=%s&" + params + "&channels=%s";
            String unSubscribeChannelUrl = SERVER_URL+"android-unsubscribe/?appVersion=%s&" + params + "&channels=%s";
            String setSettingsUrl = SERVER_URL+"android-settings/?appVersion=%s&" + params + "&settings=%s";

            PushSettingsProvider pushSettingsProvider = new PushSettingsProvider() {
                @Override
                public String get() {
                    // URL-encodes the enabled-settings JSON as UTF-8. The "[]" default survives
                    // only if encoding throws, which cannot happen for UTF-8 because every Java
                    // platform supports it.
                    String enabled = PushNotificationSettings.getInstance().getEnabledAsJson();
                    String enabledEncoded = "[]";
                    try {
                        enabledEncoded = URLEncoder.encode(enabled, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    return enabledEncoded;
                }
            };

            SubscriberImpl subscriberImpl =
                    new SubscriberImpl(
                            new JSONWrapper(),
                            new UpdaterUrlLoader(),
                            pushSettingsProvider,
                            subscribeChannelUrl,
                            unSubscribeChannelUrl,
                            subscribeTokenUrl,
                            subscribeAllUrl,
                            setSettingsUrl,
                            App.getInstance().getPackageVersion().getName());

            // Wraps the subscriber so that each used token is also recorded in pushLogger after
            // the default handling.
            SubscriberInterceptor subscriber = new SubscriberInterceptor(subscriberImpl) {
                @Override
                public void onTokenUsed(String token) {
                    super.onTokenUsed(token);
                    pushLogger.logUsedToken(token);
                }
            };
            String os = Build.VERSION.INCREMENTAL;
            String appVersion = Config.get(Keys.APP_GIT_VERSION);
            // The token manager keeps its token in the same DataStorage as the user data and asks
            // gcmTokenLoader for new tokens.
            UserTokenManagerImpl userTokenManager =
                    new UserTokenManagerImpl(
                            new UserTokenDataStorage(dataStorage),
                            os, appVersion,
                            gcmTokenLoader);

            ReSubscribeSchedulerImpl reSubscribeScheduler = new ReSubscribeSchedulerImpl(App.getContext());

            PushImpl push = new PushImpl(user, subscriber, userTokenManager, reSubscribeScheduler);

            // use main handler for callbacks
            HandlerWrapper handler = new HandlerWrapper(Looper.getMainLooper());
            // sharedInstance is assigned before enableChanged() runs. The nested shared() call
            // inside it happens while PushLoader is still initializing on this thread, so it sees
            // the finished instance instead of null.
            sharedInstance = new PushWrapper(new HandlerPushWrapper(handler, push));

            // Applies the current PUSH_ENABLED setting right after creation.
            enableChanged();

            return sharedInstance;
        }
    }

    public static String getToken(){
        return shared().getUserToken();
    }

    public static void invalidateToken(){
        shared().invalidateUserToken();
    }

    public static boolean hasChannel(String channelId){
        return shared().hasChannel(channelId);
    }

}
