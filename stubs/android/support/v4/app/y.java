// Stub for android.support.v4.app.NotificationCompat (support-v4, obfuscated y).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Stand-in for the support library's NotificationCompat (obfuscated android.support.v4.app.y) over
 * android.app.Notification.Builder; from API 26 the notifications go to one app channel.
 */
public class y {
    static final String CHANNEL_ID = "default";

    /** NotificationCompat.Builder */
    public static class d {
        private final Notification.Builder mBuilder;

        public d(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            context.getApplicationInfo().loadLabel(context.getPackageManager()),
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
                mBuilder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                mBuilder = new Notification.Builder(context);
            }
        }

        /** setSmallIcon */
        public d a(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public d a(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public d b(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        /** setStyle */
        public d a(c_2 style) {
            mBuilder.setStyle(style.mStyle);
            return this;
        }

        /** setDefaults */
        public d b(int defaults) {
            mBuilder.setDefaults(defaults);
            return this;
        }

        /** setSound */
        public d a(Uri sound) {
            mBuilder.setSound(sound);
            return this;
        }

        /** setContentIntent */
        public d a(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        /** setAutoCancel */
        public d a(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        /** build */
        public Notification a() {
            return mBuilder.build();
        }
    }

    /** NotificationCompat.BigTextStyle */
    public static class c_2 {
        final Notification.BigTextStyle mStyle = new Notification.BigTextStyle();

        /** bigText */
        public c_2 a(CharSequence text) {
            mStyle.bigText(text);
            return this;
        }
    }
}
