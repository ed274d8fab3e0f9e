/*
 * Offers an alert type that opens a vendor system manager's protected-apps screen through an
 * explicit component intent, with its texts taken from Translate. isAvailable requires both the
 * manufacturer match and an installed activity for that component. The intent that goToSettings
 * starts is the one isAvailable checked, so callers should call goToSettings only after
 * isAvailable returned true.
 */
package eu.ralravik.RalraVik_cz.utils.limitedApps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

/**
 * Huawei devices stop apps in the background unless they are "protected apps"; the alert leads to
 * that setting, so that notifications keep arriving.
 */
class LimitedAppsAlertTypeHuawei implements LimitedAppsAlertType {

    /**
     * The component is built once and shared by every intent made from it.
     */
    private static final ComponentName PROTECTED_APPS = new ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");

    private Intent makeIntent() {
        return new Intent().setComponent(PROTECTED_APPS);
    }

    @Override
    public boolean isAvailable(Context context) {
        // The manufacturer is compared ignoring case. The activity query then covers devices where
        // the system manager screen is absent, so the alert is not offered there.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                && IntentValidations.hasCallableActivities(context, makeIntent());
    }

    @Override
    public void goToSettings(Context context) {
        // Builds a fresh intent with the same component that isAvailable checked.
        context.startActivity(makeIntent());
    }

    @Override
    public String getTextTitle() {
        return Translate.get("TRANS_PORTABLE_HUAWEI_PROTECTED_APPS_TITLE");
    }

    @Override
    public String getTextMessage() {
        return Translate.get("TRANS_PORTABLE_HUAWEI_PROTECTED_APPS_MESSAGE");
    }

    @Override
    public String getTextButtonGoToSettings() {
        return Translate.get("TRANS_PORTABLE_SETTINGS");
    }

    @Override
    public String getTextButtonCancel() {
        return Translate.get("TRANS_PORTABLE_CLOSE_APP_CANCEL");
    }
}
