/*
 * A single Robolectric test starts the app through its splash screen and reads SPLIT_INCHES_MIN,
 * which at first equals its string resource. It then has StandInServer serve a config row 2 higher
 * and checks that Config returns the new value and that the key's listener fired once. The finally
 * block serves the resource value again and waits for a second notification. Only then does it
 * remove the listener and switch the server back to its default data.
 */
package eu.ralravik.RalraVik_cz.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.core.config.ChangeListener;
import standin.StandInServer;

/**
 * Config values: the resource value until the web config (the stand-in's config_{project} feed)
 * sends one, then the web value; a change of it reaches the key's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** The served data plus one web config row. */
    private static void serveWebConfig(Path file, String type, String data) throws Exception {
        // The base data is copied, so everything else served stays the same.
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("stubs/standin/data.txt"), StandardCharsets.UTF_8));
        lines.add("config | type=" + type + " | data=" + data);
        Files.write(file, lines, StandardCharsets.UTF_8);
        // From here on, the server answers from the written file.
        StandInServer.useData(file);
    }

    @Test
    public void webValueOverridesResourceValueAndItsChangeReachesListener() throws Exception {
        AppRunner.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = AppRunner.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
        assertNotNull("the splash screen hands over", next);
        ActivityController<EventListActivity> main = Robolectric.buildActivity(EventListActivity.class, next).setup();

        // The resource value is read from the app's strings and parsed as an int.
        int resource = Integer.parseInt(main.get().getString(R.string.config_split_inches_min));
        assertEquals("the stand-in sends no SPLIT_INCHES_MIN: the resource value", resource, Config.getInt(Keys.SPLIT_INCHES_MIN));

        // The method reference counts each notification.
        AtomicInteger told = new AtomicInteger();
        ChangeListener listener = told::incrementAndGet;
        Config.addChangeListener(Keys.SPLIT_INCHES_MIN, listener);
        Path file = Files.createTempFile("standin-config", ".txt");
        try {
            // The served value differs from the resource value so a change shows: with a resource
            // value of 7, the server sends 9.
            serveWebConfig(file, "SPLIT_INCHES_MIN", String.valueOf(resource + 2));
            main.pause().resume(); // the main screen checks the web config on each resume
            // Waits until the listener has fired exactly once.
            assertNotNull("the change reaches the listener", AppRunner.waitFor(() -> told.get() == 1 ? Boolean.TRUE : null, 20000));
            assertEquals("the web value", resource + 2, Config.getInt(Keys.SPLIT_INCHES_MIN));
        } finally {
            // Serving the old value back is a change too, so the count should reach 2; that wait
            // is not asserted, and cleanup goes on either way.
            serveWebConfig(file, "SPLIT_INCHES_MIN", String.valueOf(resource));
            main.pause().resume();
            AppRunner.waitFor(() -> told.get() == 2 ? Boolean.TRUE : null, 20000);
            StandInServer.useData(null);
            Config.removeChangeListener(listener);
            Files.delete(file);
        }
        // After cleanup, the value is back to the resource value.
        assertEquals(resource, Config.getInt(Keys.SPLIT_INCHES_MIN));
    }
}
