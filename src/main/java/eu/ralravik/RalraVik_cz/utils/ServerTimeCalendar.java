package eu.ralravik.RalraVik_cz.utils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Time of the data server. Until the first synchronization it is the device time; each
 * synchronization stores the difference between the server clock and the device clock and tells
 * the registered callbacks.
 */
public class ServerTimeCalendar {

    private static volatile long offsetMillis = 0;
    private static volatile boolean synced;
    private static final List<Callbacks> callbacks = new CopyOnWriteArrayList<>();

    public interface Callbacks {
        void onSynchronized();
    }

    /**
     * A new calendar set to the server's current time.
     */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Called with the server's time (e.g. the Date header of a feed response); a value of 0 or
     * less (no time known) is ignored.
     */
    public static void synchronize(long serverTimeMillis) {
        if (serverTimeMillis <= 0) {
            return;
        }
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
        synced = true;
        for (Callbacks c : callbacks) {
            c.onSynchronized();
        }
    }

    /**
     * Once the time is known, a callback added later is told at once.
     */
    public static void addCallbacks(Callbacks c) {
        if (!callbacks.contains(c)) {
            callbacks.add(c);
        }
        if (synced) {
            c.onSynchronized();
        }
    }

    public static void removeCallbacks(Callbacks c) {
        callbacks.remove(c);
    }
}
