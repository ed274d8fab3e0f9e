/*
 * Turns EVENT_CHANGE push messages into notifications that open the app on one event. When push is
 * enabled globally, run validates the notification's channels and settings through
 * NotificationValidator and logs the outcome, then shows the notification only if it is valid. The
 * validated setting type chooses the detail tab the event opens on. The tap intent targets the
 * splash screen and carries its data in a nested bundle under ACTIVITY_SETTINGS_BUNDLE.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

public class EventChangeHandler implements NotificationHandler {
    public static final String NOTIFICATION_TYPE = "EVENT_CHANGE";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public EventChangeHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notification) {
        return NOTIFICATION_TYPE.equals(notification.getType());
    }

    @Override
    public void run(NotificationConfig notification) {
        // With push turned off, the notification is neither logged nor shown.
        if (Settings.getBool(Settings.Keys.PUSH_ENABLED)) {
            NotificationValidator.NotificationInfo info = new NotificationValidator(notification).validateNotification();
            // Invalid notifications are still logged, together with their validity flag, before
            // they are discarded.
            pushLogger.logPushReceived("(" + notification.getEventId() + ") " + notification.getMessage(), info.isValid);
            if (info.isValid) {
                CustomKeys.logLastPush();
                // The same id goes into the intent bundle and is used by the executor as the
                // PendingIntent request code, so the tap can be tied back to this notification.
                long requestId = requestIdGenerator.nextId();
                Intent intent = forEvent(notification.getEventId(), info.setting, requestId);
                notificationExecutor.show(intent, notification.getSign(), context.getString(R.string.app_name), notification.getMessage(), requestId);
            }
        }
    }

    private Intent forEvent(String eventId, Types type, long requestId) {
        Intent intent = forOpenApp();

        // Without an event id (null or empty), the plain open-app intent is returned with no
        // bundle at all.
        if (eventId != null && !eventId.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID", eventId);

            // Only LINEUPS and HIGHLIGHT pick a start tab. Any other type leaves the tab key
            // unset, including the null type that CUSTOM_NOTIFICATION produces.
            if (type == Types.LINEUPS) {
                bundle.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", EventEntity.DetailTabs.LINEUPS);
            } else if (type == Types.HIGHLIGHT) {
                bundle.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", EventEntity.DetailTabs.HIGHLIGHTS);
            }
            bundle.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", requestId);
            intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle);
        }
        return intent;
    }

    private Intent forOpenApp() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
