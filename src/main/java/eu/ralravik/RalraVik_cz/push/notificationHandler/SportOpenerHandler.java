/*
 * Turns OPEN_SPORT push messages into notifications that open the app on one sport. accept admits
 * only that type, and only when its sport id resolves through Sports.getById. run then shows the
 * notification directly, with the sport id and request id in a nested bundle for the splash
 * screen.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.javalib.utils.NumberUtils;

public class SportOpenerHandler implements NotificationHandler {

    private final static String SPORT_ID = "sport_id";


    static final String NOTIFICATION_TYPE = "OPEN_SPORT";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;


    public SportOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notification) {
        if (NOTIFICATION_TYPE.equals(notification.getType())) {
            int sportId = NumberUtils.parseIntSafe((String) notification.getData().get(SPORT_ID));

            // An id that Sports.getById cannot resolve rejects the notification, so run only sees
            // known sports.
            return Sports.getById(sportId) != null; // accept if sport exists
        }
        return false;
    }

    /**
     * Unlike the event and race-stage handlers, run checks neither the global push switch nor
     * channel and setting validity. Every accepted notification is shown and logged as valid.
     */
    @Override
    public void run(NotificationConfig notification) {
        CustomKeys.logLastPush();
        long requestId = requestIdGenerator.nextId();
        // The sport id is parsed again here rather than carried over from accept. It is not mapped
        // to a parent sport, as the race-stage handler does.
        int sportId = NumberUtils.parseIntSafe((String) notification.getData().get(SPORT_ID));
        Intent intent = forSport(sportId, requestId);

        pushLogger.logPushReceived("App open on sport " + sportId + ": " + notification.getMessage(), true);

        notificationExecutor.show(intent, notification.getSign(), context.getString(R.string.app_name), notification.getMessage(), requestId);
    }

    /**
     * The bundle carries the sport id and the request id, which the executor also uses as the
     * PendingIntent request code.
     */
    private Intent forSport(int sportId, long requestId) {
        Intent intent = forOpenApp();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", sportId);
        bundle.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", requestId);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle);
        return intent;
    }

    private Intent forOpenApp() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
