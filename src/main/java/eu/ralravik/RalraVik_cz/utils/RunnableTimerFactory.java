/*
 * makeTimer returns a timer that posts to a Handler on the main looper and remembers only the last
 * runnable, so schedule cancels the earlier one before posting and cancel removes just that one.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.os.Handler;
import android.os.Looper;

public class RunnableTimerFactory {

    /**
     * A timer running on the main thread.
     */
    public static RunnableTimer makeTimer() {
        return new RunnableTimer() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private Runnable pending;

            @Override
            public void schedule(Runnable runnable, long delayMillis) {
                cancel();
                pending = runnable;
                handler.postDelayed(runnable, delayMillis);
            }

            @Override
            public void cancel() {
                if (pending != null) {
                    handler.removeCallbacks(pending);
                    pending = null;
                }
            }
        };
    }
}
