/*
 * Schedules a wall-clock alarm that broadcasts to OnAlarmReceiver once a day, starting at about
 * 01:01. registerService builds a throwaway instance to do the work. The PendingIntent uses
 * request code 0 with FLAG_UPDATE_CURRENT, so registering again targets the same broadcast, and
 * AlarmManager replaces the earlier alarm instead of adding a second one.
 */
package eu.ralravik.RalraVik_cz.service.ImageCacheCleaner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.Kocka;

import java.util.Calendar;

/**
 * register daily repeating alarm that triggers image cache cleaning
 */
public class TaskAlarm {
    /**
     * 1000*60*60*24 = 86,400,000 ms, one day, which fits in an int.
     */
    private static final int REPEAT_INTERVAL = 1000 * 60 * 60 * 24;

    /**
     * call this to register Alarm
     * @param context to be used
     */
    public static void registerService(Context context) {
        (new TaskAlarm()).createAlarm(context);
    }

    private void createAlarm(Context context) {
        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent(context);
        // RTC uses wall-clock time and does not wake the device, so an alarm that falls due during
        // sleep is delivered at the next wake-up.
        manager.setRepeating(AlarmManager.RTC, getAlarmFirstTriggerTimeInMillis(), REPEAT_INTERVAL, pendingIntent);
        Kocka.log("Register ImageCacheCleaner alarm");
    }

    private PendingIntent getPendingIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0,
                new Intent(context, OnAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Only the hour and minute are set, so seconds and milliseconds keep their current values and
     * the date stays today. Called at 15:30:42, this returns today at 01:01:42, which is already
     * past, and AlarmManager fires a first trigger in the past at once.
     */
    private long getAlarmFirstTriggerTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 1);
        return calendar.getTimeInMillis();
    }

}
