/*
 * Turns debug mode on by clearing the DebugModeHolder singleton through reflection and storing the
 * enabled flag before the main screen starts. The test then checks the notification posted with
 * tag DEBUG_INFO_NOTIFICATION and id 1. It delivers a push through the app's receiver and
 * PushIntentService so the push log has an entry, sends the notification's content intent, and
 * inspects the ACTION_SEND intent that results. Finally it stops the activity and expects the
 * notification gone. The holder field is cleared again in finally.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushIntentService;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;

/**
 * In debug mode a notification shows while a screen of the app is in front; its tap saves the
 * log to a file and opens a mail to the developers with it and the push log.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugNotificationTest {

    @Test
    public void debugNotificationTapSendsTheLogByMail() throws Exception {
        // The static instance field is private, so it is reached by reflection. Setting it to null
        // drops any holder that an earlier test in the same process built.
        Field holder = DebugModeHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
        // commit writes synchronously, so the flag is stored before the main screen starts.
        App.getContext().getSharedPreferences("debug_mode_storage", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
        try {
            EventListActivity main = AppRunner.startMainScreen();
            ShadowNotificationManager notifications = shadowOf((NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
            // The notification is looked up by tag and id; if either differs from what the app
            // posts, the lookup returns null.
            Notification shown = notifications.getNotification("DEBUG_INFO_NOTIFICATION", 1);
            assertNotNull("the debug notification shows while the app is in front", shown);

            // a push arrives as Play services deliver it; its text holds a '|'
            Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "URL")
                    .putExtra("url", "http://127.0.0.1:8080/terms").putExtra("message", "Scores | tables").putExtra("sign", "u");
            // setClass makes the broadcast explicit, so PushFactory.PushBroadcastReceiver receives
            // it directly.
            App.getContext().sendBroadcast(gcm.setClass(App.getContext(), PushFactory.PushBroadcastReceiver.class));
            // Gives the receiver a short run of the UI loop to handle the broadcast before its
            // service start is read.
            AppRunner.run(50);
            // The receiver's work shows up as a service start request, which is recorded and not
            // run.
            Intent service = shadowOf(App.getInstance()).getNextStartedService();
            assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
            // Runs the intent service's handler once on the recorded intent. That fills the push
            // log, which the mail text is later checked against.
            Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();

            // Sending the content intent has the same effect as tapping the notification.
            shown.contentIntent.send();
            Intent mail = AppRunner.waitFor(() -> {
                Intent next;
                while ((next = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
                    if (Intent.ACTION_SEND.equals(next.getAction())) {
                        return next;
                    }
                }
                return null;
            }, 5000);
            assertNotNull("its tap opens a mail", mail);
            // The recipient list must hold exactly one address.
            assertArrayEquals(new String[]{"debug@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            // The attachment is a file URI, so its path is the log file on disk; that file must
            // exist and hold at least one line.
            File log = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
            assertTrue("the log file is attached", log.isFile() && !Files.readAllLines(log.toPath()).isEmpty());
            String text = mail.getStringExtra(Intent.EXTRA_TEXT);
            // The push text keeps its '|' unchanged in the mail body, together with its type label
            // and a valid flag, and the entry ends with a newline.
            assertTrue(text, text.contains(", Url open: Scores | tables, valid: true\n"));

            // Stopping the main screen takes the app out of the front, which must cancel the
            // notification.
            new Instrumentation().callActivityOnStop(main);
            assertNull("it goes when the app leaves the front", notifications.getNotification("DEBUG_INFO_NOTIFICATION", 1));
        } finally {
            // Clears the singleton again so that the holder built with debug mode on does not
            // carry over into later tests.
            holder.set(null, null);
        }
    }
}
