/*
 * Holds a version code and name fixed at construction and builds display strings from them. The
 * identifier adds the configured app name and git version.
 */
package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

public class PackageVersionImpl implements PackageVersion {

    private static final String VERSION_NAME_SUFFIX = "";

    private final int versionCode;
    private final String versionName;

    public PackageVersionImpl(final int versionCode, final String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public int getCode() {
        return versionCode;
    }

    @Override
    public String getName() {
        return versionName;
    }

    @Override
    public String getInternalName() {
        return appendSuffix(getName());
    }

    @Override
    public String getIdentifier() {
        // Yields "<app name> <version name> (<git version>)", with the app name passed through
        // appendSuffix.
        return String.format("%s %s (%s)",
                appendSuffix(Config.get(Keys.APP_NAME)),
                getName(),
                Config.get(Keys.APP_GIT_VERSION));
    }

    /**
     * Appends one space only when the suffix constant is neither empty nor DEFAULT_SUFFIX;
     * otherwise str is returned as is.
     */
    private String appendSuffix(final String str) {
        if (!VERSION_NAME_SUFFIX.equals("")) {
            if (!VERSION_NAME_SUFFIX.equals("DEFAULT_SUFFIX")) {
                return str + " ";
            }
        }
        return str;
    }

}
