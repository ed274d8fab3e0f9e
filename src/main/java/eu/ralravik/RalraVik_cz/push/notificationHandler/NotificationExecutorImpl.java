/*
 * Builds and posts an Android notification for the push handlers, applying the user's vibration
 * and sound preferences. Every notification uses the same fixed id, so the tag alone tells them
 * apart, and a new post with an existing tag replaces the old one. The resolved sound URI is
 * cached in static fields shared by all instances.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundManagerFactory;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public class NotificationExecutorImpl implements NotificationExecutor {

    /**
     * Every notification is posted with this id, so its tag is the only thing that separates it
     * from others.
     */
    private static final int NOTIFICATION_ID = 0;


    private final Context context;
    /**
     * Shared across instances: soundUri holds the last resolved sound. soundInitialized records
     * that the default-sound lookup has already run once.
     */
    private static Uri soundUri = null;
    private static boolean soundInitialized = false;

    public NotificationExecutorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void show(final Intent intent, final String tagId, final String title, final String message, long requestId) {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The long request id is narrowed to an int request code. With FLAG_UPDATE_CURRENT, an
        // existing PendingIntent that has the same code and an equivalent intent gets this
        // intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                (int) requestId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_ALL);

        // This replaces the DEFAULT_ALL set on the builder above. The default sound is dropped,
        // leaving lights, plus vibration when it is enabled.
        notification.setDefaults(getNotificationDefaults());
        Uri soundUri = getSound();
        // A sound is set only when a URI resolved and sound is enabled in the push settings.
        // Otherwise the notification stays silent, since DEFAULT_SOUND was removed above.
        if (soundUri != null && PushNotificationSettings.getInstance().isSoundEnabled()) {
            notification.setSound(soundUri);
        }

        notification.setContentIntent(pendingIntent);

        Notification not = notification.build();
        // Auto-cancel removes the notification from the shade once it is tapped.
        not.flags |= Notification.FLAG_AUTO_CANCEL;

        nm.cancel(tagId, NOTIFICATION_ID);
        nm.notify(tagId, NOTIFICATION_ID, not);
    }

    private int getNotificationDefaults() {
        if (PushNotificationSettings.getInstance().isVibrationEnabled()) {
            return Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        } else {
            return Notification.DEFAULT_LIGHTS;
        }
    }

    /**
     * A stored URI setting always wins and refreshes the cache. Without one, the first call looks
     * up the bundled default sound once, and later calls return the cache. For example, if the
     * default asset is missing, the cache stays null and no sound is used. If the setting is
     * cleared after being used, the last cached URI keeps being returned.
     */
    private Uri getSound() {
        Uri uri = null;
        String uriString = Settings.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
        if (uriString != null) {
            soundUri = Uri.parse(uriString);
            uri = soundUri;
        } else if (!soundInitialized) {
            soundInitialized = true;

            final SoundTypes defaultSound = SoundTypes.getDefault();
            if (SoundManagerFactory.notificationExists(defaultSound)) {
                soundUri = SoundManagerFactory.getAssetsFileUri(defaultSound);
                uri = soundUri;
            }
        } else {
            uri = soundUri;
        }
        return uri;
    }


}
