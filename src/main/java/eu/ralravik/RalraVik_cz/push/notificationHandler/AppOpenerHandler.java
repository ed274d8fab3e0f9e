/*
 * Handles any push notification that carries a non-empty message by showing it under the app name,
 * with a tap target that opens the splash screen. Unlike the event and race-stage handlers, it
 * checks neither the global push switch nor the notification's channels and settings. Every
 * accepted notification is therefore shown and logged as valid.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

public class AppOpenerHandler implements NotificationHandler {

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public AppOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notification) {
        // Acceptance depends only on the message text, not on the notification type. A null or
        // empty message is rejected.
        String msg = notification.getMessage();
        return msg != null && !msg.equals("");
    }

    @Override
    public void run(NotificationConfig notification) {
        CustomKeys.logLastPush();
        String title = context.getString(R.string.app_name);

        String message = notification.getMessage();
        String tagId = notification.getSign();

        // The notification is logged as valid unconditionally, because no validation runs here.
        pushLogger.logPushReceived("App open: " + message, true);


        // The notification's sign is used as the notification tag. The fresh id from the generator
        // becomes the PendingIntent request code in the executor.
        notificationExecutor.show(openAppIntent(), tagId, title, message, requestIdGenerator.nextId());

    }


    private Intent openAppIntent() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // CLEAR_TOP together with SINGLE_TOP makes Android reuse a splash screen already at the
        // top of the task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
