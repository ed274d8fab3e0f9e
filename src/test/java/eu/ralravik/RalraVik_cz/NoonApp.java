package eu.ralravik.RalraVik_cz;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * The app as the tests and the start command run it (robolectric.properties names it). The data's
 * times count from now: a zone where it is about noon keeps "in 4 h" and "100 min ago" on today's
 * lists whatever the hour of the run. The zone is set here, before the app is created, so the
 * midnight the app stores and the tests' clock agree.
 */
public class NoonApp extends App {

    static {
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }
}
