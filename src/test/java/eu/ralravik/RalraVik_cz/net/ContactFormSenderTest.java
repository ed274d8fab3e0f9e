/*
 * Checks that ContactFormSender.sendForm hands the form to DownloadService and that the POST
 * reaches StandInServer with the message, the e-mail and a diagnostics text. The test marks the
 * network as connected Wi-Fi, sends the form and picks the started-service intent that carries
 * POST_DATA. It then runs DownloadService on that intent by hand and polls
 * StandInServer.contactMessages for the message.
 */
package eu.ralravik.RalraVik_cz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import standin.StandInServer;

/**
 * The contact form goes through DownloadService as a POST to the contact address, where the
 * stand-in stores it with the message, e-mail and diagnostics.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactFormSenderTest {

    @Test
    public void sentFormReachesTheContactServer() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        // The info check below expects Connection: Wifi, which this active network info supplies.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ContactFormSender.sendForm(main, "Scores are late", "fan@mail.example");
        Intent start = AppRunner.waitFor(() -> {
            Intent next;
            // Drains the queue of started services: intents without POST_DATA are discarded until
            // the form's intent turns up or the queue is empty.
            while ((next = shadowOf(App.getInstance()).getNextStartedService()) != null) {
                if (next.hasExtra("POST_DATA")) {
                    return next;
                }
            }
            return null;
        }, 5000);
        assertNotNull("the form is handed to the download service", start);
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its start command is invoked with start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        Map<String, String> form = AppRunner.waitFor(() -> {
            for (Map<String, String> each : StandInServer.contactMessages()) {
                if ("Scores are late".equals(each.get("message"))) {
                    return each;
                }
            }
            return null;
        }, 10000);
        assertNotNull("the stand-in got the form", form);
        assertEquals("fan@mail.example", form.get("email"));
        assertEquals("Android", form.get("subject_prefix"));
        // The info text is checked by its leading version prefix, its connection line and the user
        // e-mail at its end, not in full.
        assertTrue(form.get("info"), form.get("info").startsWith("App Version: ")
                && form.get("info").contains("Connection: Wifi\n") && form.get("info").endsWith("User Email: fan@mail.example"));
    }
}
