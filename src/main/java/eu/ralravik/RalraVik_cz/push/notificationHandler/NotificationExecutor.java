/*
 * Contract for displaying one notification, given its tap intent, tag, title, message and request
 * id.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Intent;

public interface NotificationExecutor {
    void show(final Intent intent, final String tagId, final String title, final String message, long requestId);
}
