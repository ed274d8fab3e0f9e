package eu.ralravik.javalib.utils.debug.mode;

/**
 * Replaces config values by their debug overrides while debug mode is on.
 */
public class DebugOverrideRunner {

    private final DebugMode debugMode;

    public DebugOverrideRunner(DebugMode debugMode) {
        this.debugMode = debugMode;
    }

    public String overrideGeoIp(String value) {
        if (debugMode.isEnabled() && debugMode.getGeoIpOverride() != null) {
            return debugMode.getGeoIpOverride();
        }
        return value;
    }
}
