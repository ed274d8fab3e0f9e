/*
 * Handles pushes of type URL by posting a notification whose tap opens the pushed address through
 * an ACTION_VIEW intent. accept looks only at the type, so every URL-type push is taken whatever
 * its url field holds. run records the last push, logs the message and shows the notification
 * under the app name with a fresh request id.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

public class UrlOpenerHandler implements NotificationHandler {

    static final String NOTIFICATION_TYPE = "URL";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public UrlOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        // No data field is checked here, unlike the tournament handler, so the address reaches run
        // unvalidated.
        return NOTIFICATION_TYPE.equals(notificationConfig.getType());
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        CustomKeys.logLastPush();

        String appName = context.getString(R.string.app_name);
        String message = notificationConfig.getMessage();
        String sign = notificationConfig.getSign();

        // Only the message text is logged, not the address being opened.
        pushLogger.logPushReceived("Url open: " + notificationConfig.getMessage(), true);
        notificationExecutor.show(openUrlIntent(notificationConfig.getUrl()), sign, appName, message, requestIdGenerator.nextId());
    }

    private Intent openUrlIntent(String url) {
        // Uri.parse does no validation. Android picks the app that handles the view from the
        // address scheme; for example an http address opens in a browser.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
