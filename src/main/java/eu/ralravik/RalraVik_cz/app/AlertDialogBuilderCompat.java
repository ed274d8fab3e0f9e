package eu.ralravik.RalraVik_cz.app;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One entry point for alert dialog builders; the dialog takes its theme from the given context.
 */
public class AlertDialogBuilderCompat {

    public static AlertDialog.Builder create(Context context) {
        return new AlertDialog.Builder(context);
    }
}
