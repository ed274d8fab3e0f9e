/*
 * Supplies the current time for a TimeProvider by reading ServerTimeCalendar.currentTimeMillis()
 * on every call.
 */
package eu.ralravik.RalraVik_cz.utils.time;

import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.utils.Time.TimeProvider;

public class ServerTimeProvider implements TimeProvider {
    @Override
    public long now() {
        return ServerTimeCalendar.currentTimeMillis() ;
    }
}
