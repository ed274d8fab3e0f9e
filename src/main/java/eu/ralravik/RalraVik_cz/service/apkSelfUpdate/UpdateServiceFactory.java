/*
 * Builds an UpdateService bound to an activity, given whether that activity was recreated after an
 * orientation change.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import android.app.Activity;

public interface UpdateServiceFactory {
    UpdateService makeInstance(Activity activity, boolean isRestoredAfterOrientationChange);
}
