package eu.ralravik.RalraVik_cz.utils.limitedApps;

import android.content.Context;

/**
 * interface defining actions and texts for alert types
 */
public interface LimitedAppsAlertType {
    /**
     * Returning false skips this type without loading or changing stored alert state.
     */
    boolean isAvailable(Context context);
    void goToSettings(Context context);
    String getTextTitle();
    String getTextMessage();
    String getTextButtonGoToSettings();
    String getTextButtonCancel();
}
