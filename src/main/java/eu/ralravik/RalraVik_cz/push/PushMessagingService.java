/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to injected collaborators. After
 * onCreate fills its six fields through dagger injection, onNewToken stores a fresh token in the
 * UserTokenManager and then asks the PushFactory to re-run enablement, both on the main thread.
 * onMessageReceived may record the message for notification debugging, turns the payload into a
 * NotificationConfig and passes known types to the notification Manager. The getters and setters
 * expose the same fields that the generated injector writes directly.
 */
package eu.ralravik.RalraVik_cz.push;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.ralravik.RalraVik_cz.floatingWindow.FloatingWindowManager;
import eu.ralravik.RalraVik_cz.push.notificationsDebug.NotificationsDebug;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.core.logger.Kocka;
import eu.ralravik.core.logger.Level;
import eu.ralravik.javalib.push.OnJobFinishedCallback;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;

import dagger.android.AndroidInjection;

public final class PushMessagingService extends FirebaseMessagingService {

    /**
     * Fields stay public and non-final so the generated members injector can assign them; each is
     * null until onCreate runs the injection.
     */
    public Manager notificationManager;
    public NotificationConfigFactory notificationConfigFactory;
    public UserTokenManager userTokenManager;
    public NotificationsDebug notificationsDebug;
    public PushFactory pushFactory;

    /**
     * Injected like the others, but no method of this service reads it apart from its getter.
     */
    public FloatingWindowManager floatingWindowManager;

    public final FloatingWindowManager getFloatingWindowManager() {
        return floatingWindowManager;
    }

    public final NotificationConfigFactory getNotificationConfigFactory() {
        return notificationConfigFactory;
    }

    public final Manager getNotificationManager() {
        return notificationManager;
    }

    public final NotificationsDebug getNotificationsDebug() {
        return notificationsDebug;
    }

    public final PushFactory getPushFactory() {
        return pushFactory;
    }

    public final UserTokenManager getUserTokenManager() {
        return userTokenManager;
    }

    public final void setFloatingWindowManager(FloatingWindowManager floatingWindowManager) {
        this.floatingWindowManager = floatingWindowManager;
    }

    public final void setNotificationConfigFactory(NotificationConfigFactory notificationConfigFactory) {
        this.notificationConfigFactory = notificationConfigFactory;
    }

    public final void setNotificationManager(Manager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public final void setNotificationsDebug(NotificationsDebug notificationsDebug) {
        this.notificationsDebug = notificationsDebug;
    }

    public final void setPushFactory(PushFactory pushFactory) {
        this.pushFactory = pushFactory;
    }

    public final void setUserTokenManager(UserTokenManager userTokenManager) {
        this.userTokenManager = userTokenManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection follows super.onCreate, so every field is set before the service handles a
        // token or a message.
        AndroidInjection.inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Kocka.log(Level.DEBUG, manager -> manager.log("New push token received: " + token));

        // The token callback does not arrive on the main thread, so the work is posted to the main
        // looper. setFcmToken runs first, so the token is stored before enableChanged starts.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            getUserTokenManager().setFcmToken(token);
            getPushFactory().enableChanged(new OnJobFinishedCallback() {
                @Override
                public void onFinished() {
                    // nothing to do once the job is done
                }
            });
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        DebugMode debugMode = DebugModeHolder.getInstance();

        // Debug capture needs both the global debug mode and its notifications switch; if either
        // is off, it is skipped.
        if (debugMode.isEnabled() && debugMode.isNotificationsDebugEnabled()) {
            notificationsDebug.onNotificationReceived(remoteMessage);
        }

        if (!remoteMessage.E().isEmpty()) {
            // Check if message contains a notification payload.
        }
        // Notification/data messages are handled by proper Managers
        NotificationConfig config = notificationConfigFactory.make(remoteMessage.E());
        // Configs whose type is the string UNKNOWN are dropped silently; any other type, including
        // null, reaches processNotification.
        if (!"UNKNOWN".equals(config.getType())) {
            notificationManager.processNotification(config);
        }
        // The payload is logged at DEBUG level for every message, whether or not it was processed.
        Kocka.log(Level.DEBUG, manager -> manager.log("FCM Push received, payload: " + remoteMessage.E()));
    }
}
