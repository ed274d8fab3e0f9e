package eu.ralravik.RalraVik_cz.push;

import android.os.Bundle;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Reads an incoming push from its extras.
 */
public interface NotificationConfigFactory {
    NotificationConfig make(Bundle config);
}
