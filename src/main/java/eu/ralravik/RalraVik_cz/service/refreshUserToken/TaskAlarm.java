package eu.ralravik.RalraVik_cz.service.refreshUserToken;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.push.PushFactory;

/**
 * register weekly repeating alarm that refreshes the push token
 */
public class TaskAlarm {
    private static final long REPEAT_INTERVAL = AlarmManager.INTERVAL_DAY * 7;

    /**
     * call this to register Alarm
     * @param context to be used
     */
    public static void registerService(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, OnAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Registering again replaces the earlier alarm, so the first refresh is a week after the last start.
        manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + REPEAT_INTERVAL, REPEAT_INTERVAL, pendingIntent);
        Kocka.log("Register refreshUserToken alarm");
    }

    /**
     * Drops the stored token, so the next subscribe loads a new one from the service and sends it
     * with all channels.
     */
    public static class OnAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushFactory.invalidateToken();
            PushFactory.enableChanged();
        }
    }
}
