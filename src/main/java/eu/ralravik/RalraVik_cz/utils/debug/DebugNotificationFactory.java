package eu.ralravik.RalraVik_cz.utils.debug;

import android.content.Context;

import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;

public class DebugNotificationFactory {

    /**
     * The notification is shown only in debug mode; otherwise show and hide do nothing.
     */
    public static DebugNotification makeDebugNotification(Context context) {
        if (DebugModeHolder.getInstance().isEnabled()) {
            return new DebugNotificationImpl(context);
        }
        return new DebugNotification() {
            @Override
            public void show() {
            }

            @Override
            public void hide() {
            }
        };
    }
}
