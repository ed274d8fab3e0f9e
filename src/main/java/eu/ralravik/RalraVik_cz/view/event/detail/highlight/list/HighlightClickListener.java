/*
 * Opens a highlight URL in an external app, optionally after a warning dialog. Each click reads a
 * persisted show-again flag from private SharedPreferences. When the flag is false, the URL opens
 * at once. Otherwise a dialog with a message and a don't-show-again checkbox appears: checkbox
 * changes write the flag immediately, the positive button opens the URL, and the negative button
 * only closes the dialog. The URL is opened only when some activity can handle an ACTION_VIEW
 * intent for it.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

public class HighlightClickListener {
    private static final String storageKey = "HighlightStorage";
    private static final String prefsShowAgain = "showAgain";

    /**
     * In-memory copy of the flag, reloaded from preferences on each click and updated by the
     * checkbox.
     */
    private boolean showAlertAgain;

    private SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    public void clickHighlight(final Context context, final String url) {
        // With a null context, or a null or empty URL, the click does nothing.
        if (context != null && url != null && !url.isEmpty()) {
            // The default is true, so the warning appears until the user ticks the checkbox.
            showAlertAgain = getPrefs().getBoolean(prefsShowAgain, true);
            if (!showAlertAgain) {
                showHighlight(context, url);
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                View alertDialogView = inflater.inflate(R.layout.dialog_message_checkbox, null);
                ((TextView) alertDialogView.findViewById(R.id.tvMessage))
                        .setText(Translate.get("TRANS_HIGHLIGHTS_ALERT_TEXT").replace("[app_name]", Config.get(Keys.APP_NAME)));

                ((AppCompatCheckBox) alertDialogView.findViewById(R.id.chbDontShowAgain))
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // A checked box stores false. Unticking before closing the dialog
                                // stores true again. The value is saved at once, even if the user
                                // then presses close instead of continue.
                                showAlertAgain = !isChecked;
                                SharedPreferences.Editor editor = getPrefs().edit();
                                editor.putBoolean(prefsShowAgain, showAlertAgain);
                                // apply() writes asynchronously without blocking the UI thread.
                                editor.apply();
                            }
                        });

                AlertDialogBuilderCompat.create(context)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(Translate.get("TRANS_HIGHLIGHTS_ALERT_TITLE").replace("[app_name]",
                                Config.get(Keys.APP_NAME)))
                        .setView(alertDialogView)
                        .setPositiveButton(Translate.get("TRANS_CONTINUE"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showHighlight(context, url);
                            }
                        }
                        )
                        .setNegativeButton(Translate.get("TRANS_NOTIFICATION_ALERT_BUTTON_CLOSE"), null)
                        .show();
            }
        }
    }

    private void showHighlight(Context context, String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If IntentValidations.hasCallableActivities rejects the intent, the click ends silently
        // instead of calling startActivity.
        if (IntentValidations.hasCallableActivities(context, browserIntent)) {
            context.startActivity(browserIntent);
        }
    }
}
