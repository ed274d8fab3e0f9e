package eu.ralravik.RalraVik_cz.utils.debug;

/**
 * Notification offering to send debug info, shown while a screen is in front.
 */
public interface DebugNotification {
    void show();

    void hide();
}
