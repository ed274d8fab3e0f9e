/*
 * Lists the global push switches. Each switch ties an id, a translated label, a settings key
 * holding its on/off state and a push channel tag.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.Channel;

public enum GlobalTypes {

    MYGAMES(1010, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATIONS_FROM_MY_GAMES"), Settings.Keys.PUSH_MYGAMES_ENABLED, "MyGames"),
    MYTEAMS(1011, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATIONS_FROM_GAMES_OF_MY_TEAMS"), Settings.Keys.PUSH_MYTEAMS_ENABLED, "MyTeams");

    private final int id;
    private final String name;
    private final Settings.Keys settingKey;
    private final String pushChannelsTag;

    GlobalTypes(int id, String name, Settings.Keys settingKey, String pushChannelsTag) {
        this.id = id;
        this.name = name;
        this.settingKey = settingKey;
        this.pushChannelsTag = pushChannelsTag;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Settings.Keys getSettingKey() {
        return settingKey;
    }

    /**
     * Finds the constant whose tag equals the channel's tag and reports its stored switch; a
     * channel matching neither constant counts as disabled.
     */
    public static boolean isPushEnabled(Channel channel) {
        for (GlobalTypes type : GlobalTypes.values()) {
            if (type.pushChannelsTag.equals(channel.getTag())) {
                // Goes through the settings singleton, which is created on its first use.
                return PushNotificationSettings.getInstance().isGlobalEnabled(type);
            }
        }
        return false;
    }

}
