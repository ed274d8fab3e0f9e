// Stub for android.support.v4.content.LocalBroadcastManager (support-v4).
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's LocalBroadcastManager
 * (android.support.v4.content.LocalBroadcastManager): broadcasts inside the process, delivered on
 * the main thread to the receivers whose filters match.
 */
public class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;
    private final Context mAppContext;
    private final Map<BroadcastReceiver, List<IntentFilter>> mReceivers = new HashMap<BroadcastReceiver, List<IntentFilter>>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (sInstance == null) {
                sInstance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mReceivers) {
            List<IntentFilter> filters = mReceivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>();
                mReceivers.put(receiver, filters);
            }
            filters.add(filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            mReceivers.remove(receiver);
        }
    }

    /** Queues the intent for every matching receiver; true when there was one. */
    public boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<BroadcastReceiver>();
        synchronized (mReceivers) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> e : mReceivers.entrySet()) {
                for (IntentFilter filter : e.getValue()) {
                    if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(mAppContext.getContentResolver()),
                            intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                        targets.add(e.getKey());
                        // This stub delivers a broadcast to a receiver at most once, even when
                        // several of its filters match. The support library keeps a record for
                        // each registration and calls the receiver once for each matching one.
                        break;
                    }
                }
            }
        }
        for (final BroadcastReceiver receiver : targets) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean registered;
                    synchronized (mReceivers) {
                        registered = mReceivers.containsKey(receiver);
                    }
                    if (registered) {
                        receiver.onReceive(mAppContext, intent);
                    }
                }
            });
        }
        return !targets.isEmpty();
    }
}
