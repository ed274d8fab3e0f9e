/*
 * Decides whether a push notification should be shown. It matches the notification's channel list
 * against the special names or channels reported by PushFactory, and its setting tags against
 * enabled push notification settings. The first match from each list, the setting type for that
 * tag and a validity flag are returned in a NotificationInfo.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.util.List;

public class NotificationValidator {

    NotificationConfig notificationConfig;

    NotificationValidator(NotificationConfig notificationConfig){
        this.notificationConfig = notificationConfig;
    }

    public NotificationInfo validateNotification() {
        List<String> channels = notificationConfig.getChannels();
        List<String> settings = notificationConfig.getSettings();

        String userChannel = validateUserChannel(channels);

        // CUSTOM_NOTIFICATION bypasses the settings check and yields a valid result with a null
        // type.
        if ("CUSTOM_NOTIFICATION".equals(userChannel)) {
            return new NotificationInfo(userChannel, null, true);
        }

        // push notification setting tag
        String userSettings = validateUserSettings(settings);

        Types type = null;
        if (userSettings != null) {
            type = PushNotificationSettings.getInstance().getType(userSettings);
        }

        // A notification is valid only when both a channel and a setting matched.
        boolean isValid = userChannel != null && userSettings != null;
        return new NotificationInfo(userChannel, type, isValid);

    }

    /**
     * Returns the first entry that is null, a special name, or a channel PushFactory reports as
     * present. A null list or no match gives null.
     */
    private static String validateUserChannel(List<String> channelList) {

        if (channelList != null) {

            for (String channel : channelList) {

                // A null entry ends the scan and returns null, so later entries are never checked.
                // For example, [null, "DEBUG"] yields null, and the notification is invalid.
                if (channel == null ||
                        channel.equals("DEBUG") ||
                        channel.equals("CUSTOM_NOTIFICATION") ||
                        channel.equals("CHANNELS_TOO_MUCH") ||
                        PushFactory.hasChannel(channel)) {
                    return channel;
                }

            }
        }
        return null;
    }

    /**
     * Returns the first tag that is null, DEBUG, or enabled in the push settings, or null if none
     * matches. As with channels, a null entry stops the scan and counts as no match.
     */
    private static String validateUserSettings(List<String> settingsList) {
        if (settingsList != null) {
            PushNotificationSettings settings = PushNotificationSettings.getInstance();
            for (String tag : settingsList) {
                if (tag == null ||
                        tag.equals("DEBUG") ||
                        settings.isEnabled(tag)) {
                    return tag;
                }
            }
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the validator that created it.
     */
    public class NotificationInfo {
        public final String channel;
        public final Types setting;
        public final boolean isValid;

        NotificationInfo(String channel, Types setting, boolean isValid) {
            this.channel = channel;
            this.setting = setting;
            this.isValid = isValid;
        }
    }
}
