package eu.ralravik.javalib.utils.debug.mode;

/**
 * Developer options of the app.
 */
public interface DebugMode {
    boolean isEnabled();

    boolean isNotificationsDebugEnabled();

    /**
     * The geo IP to use instead of the configured one; null for none.
     */
    String getGeoIpOverride();
}
