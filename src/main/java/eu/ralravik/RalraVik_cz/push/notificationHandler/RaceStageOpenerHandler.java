/*
 * Turns OPEN_RACE_STAGE push messages into notifications that open the app on one race stage of a
 * sport. accept checks the type, that the sport id resolves to a known sport and that a stage id
 * is present. When push is enabled globally, run validates channels and settings as event changes
 * do and maps a child sport to its parent. It logs the outcome and shows the notification only if
 * it is valid.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.javalib.utils.NumberUtils;

public class RaceStageOpenerHandler implements NotificationHandler {

    private final static String SPORT_ID = "sport_id";
    private final static String STAGE_ID = "stage_id";

    static final String NOTIFICATION_TYPE = "OPEN_RACE_STAGE";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public RaceStageOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notification) {
        if (NOTIFICATION_TYPE.equals(notification.getType())) {
            int sportId = NumberUtils.parseIntSafe((String) notification.getData().get(SPORT_ID));
            String raceStageId = (String) notification.getData().get(STAGE_ID);

            // The notification is rejected when Sports.getById does not resolve the sport id, or
            // when the stage id is null or empty.
            return Sports.getById(sportId) != null && raceStageId != null && !raceStageId.isEmpty();
        }

        return false;
    }

    @Override
    public void run(NotificationConfig notification) {
        if (Settings.getBool(Settings.Keys.PUSH_ENABLED)) {
            // Precondition: accept has returned true for this notification, because the sport is
            // dereferenced below without a null check.
            NotificationValidator.NotificationInfo info = new NotificationValidator(notification).validateNotification();
            int sportId = NumberUtils.parseIntSafe((String) notification.getData().get(SPORT_ID));
            final Sport sport = Sports.getById(sportId);
            final Sport parentSport = sport.getParentSport();
            // A sub-sport is replaced by its parent's id, so the log and the intent carry the
            // parent's id. For example, a child sport whose parent has id 3 opens sport 3.
            if (parentSport != null) {
                sportId = parentSport.getId();
            }
            String raceStageId = (String) notification.getData().get(STAGE_ID);

            // The log is written for valid and invalid notifications alike, and it shows the sport
            // id after any remapping.
            pushLogger.logPushReceived("Open Race Stage: sport:" + sportId + ", RaceStageId:" + raceStageId + ", Message: " + notification.getMessage(), info.isValid);
            if (info.isValid) {
                CustomKeys.logLastPush();
                long requestId = requestIdGenerator.nextId();
                Intent intent = forStage(sportId, raceStageId, requestId);
                notificationExecutor.show(intent, notification.getSign(), context.getString(R.string.app_name), notification.getMessage(), requestId);
            }
        }
    }

    /**
     * Unlike the event intent, this bundle is always attached, since accept guaranteed a stage id.
     */
    private Intent forStage(int sportId, String raceStageId, long requestId) {
        Intent intent = forOpenApp();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", sportId);
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID", raceStageId);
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
