/*
 * Supplies time as Android's elapsed realtime: milliseconds since boot, counting deep sleep, and
 * unaffected by wall-clock changes.
 */
package eu.ralravik.RalraVik_cz.utils.time;

import android.os.SystemClock;

import eu.ralravik.javalib.utils.Time.TimeProvider;

public class SystemClockTimeProvider implements TimeProvider {
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
