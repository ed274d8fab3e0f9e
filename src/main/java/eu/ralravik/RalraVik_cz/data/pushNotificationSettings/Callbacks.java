package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

/**
 * Told whether a global notification type is enabled after the settings changed.
 */
public interface Callbacks {
    void run(boolean enabled);
}
