/*
 * Posts and removes one status-bar notification that, when tapped, broadcasts to
 * DebugSendIntentReceiver so the user can send debug info. All instances share one tag and id, so
 * a later show() replaces the earlier notification. Static state records which instance showed it
 * last, and hide() only cancels when called on that instance.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import eu.ralravik.RalraVik_cz.R;

public final class DebugNotificationImpl implements DebugNotification {

    private static final String NOTIFICATION_TAG = "DEBUG_INFO_NOTIFICATION";
    private final Context context;
    /**
     * Shared by all instances and bumped by each constructor, so the first instance gets 1 and the
     * second gets 2.
     */
    private static int notificationCounter = 0;
    /**
     * Holds the instanceId of whichever instance last called show(). It starts at 0, which no
     * instance holds.
     */
    private static int activeNotificationId;
    private final int instanceId;
    private static final int NOTIFICATION_ID = 1;

    public DebugNotificationImpl(Context context) {
        instanceId = ++notificationCounter;
        this.context = context;
    }

    @Override
    public void show() {
        activeNotificationId = instanceId;

        Intent notificationIntent = getNotificationIntent();
        // Request code 0 with FLAG_UPDATE_CURRENT makes every show reuse the same PendingIntent
        // rather than create a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("Click to send debug info")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        getNotificationManager(context).notify(NOTIFICATION_TAG, NOTIFICATION_ID, notificationBuilder.build());
    }

    private Intent getNotificationIntent() {
        return new Intent(context, DebugSendIntentReceiver.class);
    }

    @Override
    public void hide() {
        // Suppose A shows (active 1) and then B shows (active 2). A.hide() then does nothing,
        // because the visible notification now belongs to B.
        if (instanceId == activeNotificationId) {
            getNotificationManager(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
