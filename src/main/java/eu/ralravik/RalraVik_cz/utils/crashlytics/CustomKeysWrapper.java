/*
 * Instance-based entry point that forwards activity logging to the static CustomKeys.logActivity.
 */
package eu.ralravik.RalraVik_cz.utils.crashlytics;

import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;

public final class CustomKeysWrapper {

    public CustomKeysWrapper() {

    }

    public final void logActivity(String name, CustomKeys.Status status) {
        CustomKeys.logActivity(name, status);
    }
}
