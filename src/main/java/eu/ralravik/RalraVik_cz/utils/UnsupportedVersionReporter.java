package eu.ralravik.RalraVik_cz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.Translate;

/**
 * Tells the user that this version of the app is no longer supported. The update button opens the
 * store page of the given package; either button closes the activity.
 */
public class UnsupportedVersionReporter {

    /**
     * Report level sent by the web config.
     */
    public enum Level {
        /**
         * The version still works but should be updated.
         */
        RECOMMENDED(1),
        /**
         * The version no longer works.
         */
        REQUIRED(2);

        private final int id;

        Level(int id) {
            this.id = id;
        }

        /**
         * An unknown id gives REQUIRED.
         */
        public static Level getById(int id) {
            for (Level level : values()) {
                if (level.id == id) {
                    return level;
                }
            }
            return REQUIRED;
        }
    }

    public static void displayDialog(final Activity activity, Level level, final String packageName) {
        new AlertDialog.Builder(activity)
                .setTitle(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_TITLE"))
                .setMessage(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_MESSAGE"))
                .setCancelable(level == Level.RECOMMENDED)
                .setPositiveButton(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_UPDATE_BUTTON"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        activity.finish();
                    }
                })
                .setNegativeButton(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_CANCEL_BUTTON"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
