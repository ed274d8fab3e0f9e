package eu.ralravik.RalraVik_cz.app.refresh;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.app.MidnightCheckerImpl;
import eu.ralravik.javalib.app.refresh.AppRefreshChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;
import eu.ralravik.javalib.dependency.State;

/**
 * The day of the last start is written into the state on stop and compared with today on the next
 * start, so a midnight that passed while the screen was started is caught too. A screen without
 * saved day compares with today.
 */
class AppRefreshCheckerImpl implements AppRefreshChecker<Bundle> {

    private static final String ARG_DAY = "ARG_APP_REFRESH_CHECKER_DAY";

    private long lastDay = MidnightCheckerImpl.getTodayMidnight();

    @Override
    public void start(State<Bundle> state, OnRefreshListener onRefreshListener) {
        lastDay = MidnightCheckerImpl.getTodayMidnight();
        long seenDay = state.getStorage().getLong(ARG_DAY, lastDay);
        if (seenDay < lastDay) {
            onRefreshListener.onRefresh(false);
        }
    }

    @Override
    public void stop(State<Bundle> state) {
        state.getStorage().putLong(ARG_DAY, lastDay);
    }
}
