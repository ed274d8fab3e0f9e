package eu.ralravik.RalraVik_cz.utils;

import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.AppRunner;

/**
 * The splash waits for the data server's time, read from the Date header (GMT) of its answers;
 * the app's clock is then the server's, whatever the device's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeCalendarTest {

    @Test
    public void serverTimeComesFromTheDateHeaderInAnyTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            AppRunner.startMainScreen();
            long offBy = ServerTimeCalendar.currentTimeMillis() - Instant.now().toEpochMilli();
            assertTrue("server time is the Date header's instant: off by " + offBy, Math.abs(offBy) < 3000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
