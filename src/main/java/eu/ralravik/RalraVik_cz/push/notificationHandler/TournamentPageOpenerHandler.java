/*
 * Turns an OPEN_TOURNAMENT_PAGE push into a notification that reopens the app on one tournament
 * stage of one sport. A dispatcher asks accept whether this handler takes the NotificationConfig
 * and, on true, calls run. run reads the sport_id and ts_id entries again without checking them,
 * so it depends on accept having approved them first. run draws one request id and uses it twice:
 * as the request code passed to NotificationExecutor.show, and inside the launch bundle.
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

public class TournamentPageOpenerHandler implements NotificationHandler {

    /**
     * Compared case-sensitively with NotificationConfig.getType().
     */
    static final String NOTIFICATION_TYPE = "OPEN_TOURNAMENT_PAGE";
    private static final String SPORT_ID = "sport_id";
    private static final String TOURNAMENT_STAGE_ID = "ts_id";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public TournamentPageOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        boolean result = false;
        // Accepted only when the type matches, sport_id parses to an id that Sports.getById knows,
        // and ts_id is present and non-empty; for example sport_id "1" with ts_id "" is rejected.
        if (NOTIFICATION_TYPE.equals(notificationConfig.getType())) {
            int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));
            String tournamentStageJsonID = notificationConfig.getData().get(TOURNAMENT_STAGE_ID);
            result = Sports.getById(sportId) != null && tournamentStageJsonID != null && !"".equals(tournamentStageJsonID);
        }
        return result;
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        CustomKeys.logLastPush();

        // The same id goes to show as the request code and into the bundle as the notification id,
        // so the opened screen gets the id of the notification it came from.
        long requestCode = requestIdGenerator.nextId();

        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));
        String tournamentStageJsonID = notificationConfig.getData().get(TOURNAMENT_STAGE_ID);
        Intent intent = forTournamentPage(sportId, tournamentStageJsonID, requestCode);

        pushLogger.logPushReceived("App open on sport " + sportId + ", tournamentStageId " + tournamentStageJsonID + " : " + notificationConfig.getMessage(), true);

        notificationExecutor.show(intent, notificationConfig.getSign(), context.getString(R.string.app_name), notificationConfig.getMessage(), requestCode);
    }

    /**
     * All three values sit in one nested Bundle under ACTIVITY_SETTINGS_BUNDLE, so a reader must
     * fetch that bundle first and then the keys inside it.
     */
    private Intent forTournamentPage(int sportId, String tournamentStageJsonID, long requestCode) {
        Intent intent = forOpenApp();
        Bundle b = new Bundle();
        b.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", sportId);
        b.putString("ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID", tournamentStageJsonID);
        b.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", requestCode);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", b);
        return intent;
    }

    private Intent forOpenApp() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // SINGLE_TOP with CLEAR_TOP makes Android reuse an existing SplashScreenActivity in the
        // task. It closes the activities above it and delivers this intent to that instance
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
