/*
 * Tells whether an intent can be started by asking the package manager for activities that match
 * it.
 */
package eu.ralravik.RalraVik_cz.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentValidations {

    /**
     * Whether an installed activity can handle the intent.
     */
    public static boolean hasCallableActivities(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
