/*
 * Shows a warning dialog about a restricted-apps condition, reported by a LimitedAppsAlertType, at
 * most once per day and only until the user opts out. One lazily created shared instance keeps the
 * opt-out flag and the last alert time in memory. It reads them from a private SharedPreferences
 * file on the first call whose type is available, and writes them back when a dialog is shown or
 * its checkbox changes. showAlertTypes hands its one built-in type to showAlertType, which checks
 * availability, the flag and the elapsed time before building the dialog.
 */
package eu.ralravik.RalraVik_cz.utils.limitedApps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;

public class LimitedAppsAlert {

    /**
     * Set after the preferences are first read; from then on the fields below are the in-memory
     * copy, and preferences are only written.
     */
    protected boolean loaded = false;

    protected static final long TIME_BEFORE_NEXT_ALERT_MS = DateUtils.DAY_IN_MILLIS;

    private static LimitedAppsAlert limitedAppsAlert;
    /**
     * The first call creates the instance and later calls reuse it, so the loaded flag and cached
     * values last for the process.
     */
    public static LimitedAppsAlert getInstance() {
        if (limitedAppsAlert == null) {
            limitedAppsAlert = new LimitedAppsAlert();
        }
        return limitedAppsAlert;
    }

    protected boolean showAgain;
    /**
     * Epoch milliseconds of the last shown alert; the default of 0 lets the first check pass.
     */
    protected long timeLast;

    private static final String storageKey = "limitedAppsAlertStorage";
    private static final String prefsShowAgain = "showAgain";
    private static final String prefsTimeLast = "timeLast";

    private LimitedAppsAlertTypeHuawei limitedHuawei = new LimitedAppsAlertTypeHuawei();

    /**
     * Uses the application context from App, so the same file is used whatever context the caller
     * passes.
     */
    private SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    LimitedAppsAlert() {
    }

    public void showAlertTypes(Context context) {
        showAlertType(context, limitedHuawei);
    }

    public void showAlertType(final Context context, final LimitedAppsAlertType limitedAppsAlertType) {
        if (limitedAppsAlertType.isAvailable(context)) {
            if (!loaded) {
                SharedPreferences prefs = getPrefs();
                showAgain = prefs.getBoolean(prefsShowAgain, true);
                // With the default of 0, the check below becomes 86400000 <= now, which holds for
                // any current clock, so the first alert is shown at once.
                timeLast = prefs.getLong(prefsTimeLast, 0);
                loaded = true;
            }

            if (showAgain) {
                long now = Common.getTimeInMillis();
                // Example: if the last alert was at 10:00 yesterday, a call at 09:59 today shows
                // nothing and a call at 10:00 shows the dialog.
                if (timeLast + TIME_BEFORE_NEXT_ALERT_MS <= now) {
                    // remember time of this alert
                    timeLast = now;
                    // The time is saved before the dialog is built, so a dismissed dialog still
                    // counts toward the daily limit.
                    SharedPreferences.Editor editor = getPrefs().edit();
                    editor.putLong(prefsTimeLast, timeLast);
                    editor.apply();

                    // build dialog
                    LayoutInflater flater = LayoutInflater.from(context);
                    // The layout must contain tvMessage and chbDontShowAgain, or the casts below
                    // fail.
                    View view = flater.inflate(R.layout.dialog_message_checkbox, null);
                    ((TextView)view.findViewById(R.id.tvMessage)).setText(limitedAppsAlertType.getTextMessage());
                    ((AppCompatCheckBox)view.findViewById(R.id.chbDontShowAgain)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Ticking the box stores false and unticking it stores true, at once,
                            // so the choice survives even if the dialog is closed afterwards.
                            showAgain = !isChecked;

                            SharedPreferences.Editor editor = getPrefs().edit();
                            editor.putBoolean(prefsShowAgain, showAgain);
                            editor.apply();
                        }
                    });

                    AlertDialogBuilderCompat.create(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle(limitedAppsAlertType.getTextTitle())
                            .setView(view)
                            .setPositiveButton(limitedAppsAlertType.getTextButtonGoToSettings(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opening the settings is left to the type; the cancel button
                                    // has no listener, so it only dismisses the dialog.
                                    limitedAppsAlertType.goToSettings(context);
                                }
                            })
                            .setNegativeButton(limitedAppsAlertType.getTextButtonCancel(), null)
                            .show();
                }
            }
        }
    }

}
