/*
 * Checks that the image cache is emptied on a weekly rule. The test starts the main screen and
 * puts an empty file in the image storage directory. It then twice writes a last-run time into
 * shared preferences, fires the repeating alarm whose pending intent targets OnAlarmReceiver, and
 * runs the TaskCleanFilesService that the receiver asks to start until the service stops itself.
 * The stored last-run time is the state the test shares with the service, so each write is
 * committed before the alarm fires.
 */
package eu.ralravik.RalraVik_cz.service.ImageCacheCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.FileUtils;

/**
 * The daily alarm set at start runs TaskCleanFilesService, which empties the image cache once a
 * week has passed since its last run.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCleanFilesServiceTest {

    /**
     * One day in milliseconds. The last-run offsets below are multiples of it, and the alarm's
     * repeat interval must equal it.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;

    @Test
    public void dailyAlarmDeletesCachedImagesOnlyAfterAWeek() throws Exception {
        // Starting the main screen is what the test relies on to set the daily alarm, so it must
        // come before fireCleaningAlarm, which fails if no such alarm is scheduled.
        AppRunner.startMainScreen();
        File images = new File(FileUtils.getFilesRootDirectory(), Config.get(Keys.STORAGE_DIRECTORY_IMAGE));
        // The directory may already exist from the app's start, and mkdirs covers the case where
        // it does not; the assert fails only if neither holds.
        assertTrue(images.isDirectory() || images.mkdirs());
        File image = new File(images, "ars.png");
        // createNewFile returns false when the file already exists, so a file left behind by an
        // earlier run in the same storage fails here rather than hiding the cleaning result.
        assertTrue(image.createNewFile());
        SharedPreferences lastRun = App.getContext().getSharedPreferences("LAST_RUN_MILLIS_PREF", Context.MODE_PRIVATE);

        // Six days back is under a week, so the service must leave the file in place. commit
        // writes synchronously, so the service reads this value and not an older one.
        lastRun.edit().putLong("LAST_RUN_MILLIS_PREF_FIELD", System.currentTimeMillis() - 6 * DAY).commit();
        fireCleaningAlarm();
        assertTrue("six days after the last run the cache stays", image.exists());

        // Eight days back is past a week, so this run must delete the file and store a fresh
        // last-run time.
        lastRun.edit().putLong("LAST_RUN_MILLIS_PREF_FIELD", System.currentTimeMillis() - 8 * DAY).commit();
        fireCleaningAlarm();
        assertFalse("eight days after the last run the cache is emptied", image.exists());
        // The new stored time must lie within one day of now. A value still eight days back, or
        // the default 0 if the key were missing, fails this check.
        assertTrue("the run is remembered", System.currentTimeMillis() - lastRun.getLong("LAST_RUN_MILLIS_PREF_FIELD", 0) < DAY);
    }

    /** Fires the daily alarm as the host does and runs the service its receiver starts, until it stops. */
    private static void fireCleaningAlarm() {
        // Scans every alarm scheduled on the shadow alarm manager and keeps the last one whose
        // saved intent names OnAlarmReceiver as its component. Intents without a component are
        // skipped so their class name is never read.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm daily = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (target.getComponent() != null && OnAlarmReceiver.class.getName().equals(target.getComponent().getClassName())) {
                daily = alarm;
            }
        }
        assertNotNull("the cleaning alarm is set at start", daily);
        assertEquals(DAY, daily.getIntervalMs());
        // Firing sends the alarm's pending intent to the receiver. Robolectric records the service
        // start the receiver asks for instead of running the service.
        alarms.fireAlarm(daily);
        // Drains the recorded service starts until one names TaskCleanFilesService, for up to 5000
        // ms. Starts of other services are consumed and dropped on the way, and the lambda returns
        // null while none matches.
        Intent start = AppRunner.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(App.getInstance()).getNextStartedService()) != null) {
                if (TaskCleanFilesService.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        }, 5000);
        assertNotNull("the alarm receiver starts the cleaning service", start);
        // The recorded intent is replayed by hand: the service is created and given one start
        // command with start id 1, because the recorded start is not run by itself.
        ServiceController<TaskCleanFilesService> service = Robolectric.buildService(TaskCleanFilesService.class, start).create().startCommand(0, 1);
        // Waits until the service has called stopSelf, so the file checks after this call see its
        // finished work.
        assertNotNull(AppRunner.waitFor(() -> shadowOf(service.get()).isStoppedBySelf() ? Boolean.TRUE : null, 5000));
    }
}
