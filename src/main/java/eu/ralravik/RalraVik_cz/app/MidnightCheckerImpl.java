package eu.ralravik.RalraVik_cz.app;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.app.refresh.MidnightChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;

/**
 * Checks the server time every MIDNIGHT_REFRESH_INTERVAL ms while started and tells the listener
 * once a new day has begun. A day that changed while the checker was stopped is reported on
 * start.
 */
public class MidnightCheckerImpl implements MidnightChecker {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener onRefreshListener;
    private long lastTs;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (checkDay(true)) {
                handler.postDelayed(this, Config.getInt(Keys.MIDNIGHT_REFRESH_INTERVAL));
            }
        }
    };

    public MidnightCheckerImpl() {
        this(getTodayMidnight());
    }

    /**
     * @param lastSynchronizedMidnight midnight of the day the screen showed, from getLastTs
     */
    public MidnightCheckerImpl(long lastSynchronizedMidnight) {
        this.lastTs = lastSynchronizedMidnight;
    }

    /**
     * Midnight (ms) of today's server time.
     */
    public static long getTodayMidnight() {
        return Common.getMidnight().getTimeInMillis();
    }

    @Override
    public void start() {
        handler.removeCallbacks(check);
        if (checkDay(false)) {
            handler.postDelayed(check, Config.getInt(Keys.MIDNIGHT_REFRESH_INTERVAL));
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(check);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public long getLastTs() {
        return lastTs;
    }

    /**
     * False when a new day began and the listener was told.
     */
    private boolean checkDay(boolean whileRunning) {
        long today = getTodayMidnight();
        if (today > lastTs) {
            lastTs = today;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(whileRunning);
                return false;
            }
        }
        return true;
    }
}
