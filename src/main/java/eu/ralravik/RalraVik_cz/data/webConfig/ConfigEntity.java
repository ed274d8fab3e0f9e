package eu.ralravik.RalraVik_cz.data.webConfig;

/**
 * One row of the web config feed: a config type with its data, the app versions (version codes)
 * it applies to and the package it applies to. Empty limits apply to every version and package.
 */
public class ConfigEntity {

    private String type;
    private String data;
    private String versionMin;
    private String versionMax;
    private String packageName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getVersionMin() {
        return versionMin;
    }

    public void setVersionMin(String versionMin) {
        this.versionMin = versionMin;
    }

    public String getVersionMax() {
        return versionMax;
    }

    public void setVersionMax(String versionMax) {
        this.versionMax = versionMax;
    }

    public String getPackage() {
        return packageName;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Config types of the web config; the type string in the feed is the constant name.
     */
    public enum ConfigTypes {
        CONFIG_LOAD_FINISHED,
        SELF_UPDATE_APP,
        UNSUPPORTED_VERSION,
        ODDS_ENABLE,
        DETAIL_ODDS_COMPARISON_ENABLE,
        DETAIL_ODDS_AFFILIATE_ENABLE,
        DETAIL_ODDS_BETSLIP_ENABLE,
        DETAIL_ODDS_ENABLE,
        DETAIL_ODDS_LIVE_ENABLE,
        DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE,
        DETAIL_BROADCASTING_ENABLE,
        DETAIL_BROADCASTING_BOOKMAKERS_DISABLE,
        DETAIL_HIGHLIGHTS_ENABLE,
        SPLIT_INCHES_MIN,
        ANALYTICS_FIREBASE_STATE,
        PARTICIPANT_LOGO_ENABLED,
        DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED,
        DETAIL_ODDS_SUMMARY_IMAGES_DISABLED,
        DETAIL_ODDS_COMPARISON_IMAGES_DISABLED,
        DETAIL_ODDS_SUMMARY_REDIRECT_TO_ODDS,
        FLOATING_WINDOW_ENABLED,
        DIALOG_REMOTE;

        public String getType() {
            return name();
        }

        /**
         * Null for an unknown or null type.
         */
        public static ConfigTypes getByType(String type) {
            for (ConfigTypes configType : values()) {
                if (configType.getType().equals(type)) {
                    return configType;
                }
            }
            return null;
        }
    }
}
