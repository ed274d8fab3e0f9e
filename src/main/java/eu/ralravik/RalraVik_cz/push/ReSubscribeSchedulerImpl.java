package eu.ralravik.RalraVik_cz.push;

import android.content.Context;
import android.os.Handler;

import eu.ralravik.javalib.push.ReSubscribeScheduler;

/**
 * After a failed request, subscribes everything again a minute later. Failures in between share
 * the one pending run.
 */
class ReSubscribeSchedulerImpl implements ReSubscribeScheduler {

    private static final long RESUBSCRIBE_DELAY = 60 * 1000;

    private final Handler handler;
    private boolean scheduled;

    ReSubscribeSchedulerImpl(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void scheduleResubscribe() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduled = false;
                PushFactory.enableChanged();
            }
        }, RESUBSCRIBE_DELAY);
    }
}
