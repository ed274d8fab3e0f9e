/*
 * Debug-mode plugin that waits a number of seconds typed by the user after a button press and then
 * deletes the Firebase instance ID, which drops the current FCM token. inOnCreate wires the
 * button, scheduleBroadcastIntent posts a delayed callback on a Handler, and deleteToken runs the
 * deletion on an AsyncTask. inOnPause does nothing, so a scheduled deletion is not cancelled when
 * the activity pauses.
 */
package eu.ralravik.RalraVik_cz.utils.debug.mode.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.utils.NumberUtils;

import java.io.IOException;

public final class FCMTokenRefreshSchedulerPlugin implements DebugModePlugin {

    private final Context context;

    public FCMTokenRefreshSchedulerPlugin(Context context) {
        this.context = context;
    }

    /**
     * deleteInstanceId does blocking I/O, so it runs in doInBackground. An IOException is only
     * printed. The toast appears as soon as the task starts, not when deletion ends.
     */
    private static void deleteToken(final Context context) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        Toast.makeText(context, "FCM token refreshed", Toast.LENGTH_SHORT).show();
        task.execute();
    }

    private void scheduleBroadcastIntent(int ttl) {
        Toast.makeText(context, "FCM token refresh scheduled", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, here the UI thread running the click
        // listener, so deleteToken runs there. ttl is in seconds: 30 becomes a 30000 ms delay.
        new Handler().postDelayed(() -> deleteToken(context), ttl * 1000);
    }

    @Override
    public void inOnCreate(Activity activity) {
        Button btnRefreshToken = activity.findViewById(R.id.developer_fcm_token_refresh_start_button);
        TextView tvTtl = activity.findViewById(R.id.developer_fcm_token_refresh_ttl_value);
        // The TTL is read from the field each time the button is pressed.
        btnRefreshToken.setOnClickListener(view ->
                scheduleBroadcastIntent(NumberUtils.parseIntSafe(tvTtl.getText().toString())));
    }

    @Override
    public void inOnPause(Activity activity) {

    }
}
