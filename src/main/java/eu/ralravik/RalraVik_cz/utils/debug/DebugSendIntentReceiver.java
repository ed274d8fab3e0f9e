/*
 * Handles any broadcast by dumping the device log to a file in the app's external files directory.
 * It then starts a mail activity addressed to a fixed debug address, with that file attached and
 * the push log as body text. The incoming intent's contents are ignored. A specific mail package's
 * compose screen is used when it is installed and resolvable; otherwise a generic ACTION_SEND is
 * used. An IOException shows a toast, and both streams are closed at the end either way.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DebugSendIntentReceiver extends BroadcastReceiver {
    private static final String EMAIL = "debug@mail.example";

    @Override
    public void onReceive(Context context, Intent intent) {
        sendMail(context);
    }


    private void sendMail(Context context) {
        BufferedWriter output = null;
        BufferedReader bufferedReader = null;
        try {
            // FileOutputStream opens without append, so each send overwrites the previous dump.
            File file = new File(context.getExternalFilesDir(null), "eu.ralravik.Soccer24.logcat");
            output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            // "-d" makes logcat dump the current buffer and exit, so the read loop reaches end of
            // stream instead of blocking. "-v time" prefixes each line with a timestamp.
            Process process = Runtime.getRuntime().exec("logcat -v time -d");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                output.write(line);
                output.newLine();
            }
            // Closing here flushes the buffered writer before the mail app reads the file. The
            // later close in the cleanup block is then a no-op.
            output.close();

            // Prefer the Gmail compose screen, fall back to a generic send intent
            Intent sendIntent;
            if(packageExists(context, SEND_MAIL_PACKAGE)) {
                sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setClassName(SEND_MAIL_PACKAGE, "com.google.android.gm.ComposeActivityGmail");
                // The package can be installed while this activity still fails to resolve, so the
                // code falls back to a generic send.
                if(!IntentValidations.hasCallableActivities(context,sendIntent)) {
                    sendIntent = new Intent(Intent.ACTION_SEND);
                }
            } else {
                sendIntent = new Intent(Intent.ACTION_SEND);
            }

            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "LOGCAT from eu.ralravik.Soccer24");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            // Starting an activity from a receiver's context, which is not an activity, requires a
            // new task.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getContentText());
            context.startActivity(sendIntent);
        } catch (IOException e) {
            SharedToast.showText("Error while saving debug!",Toast.LENGTH_LONG);
        }

        // Runs after both success and failure; an IOException while closing is swallowed.
        try {
        if (bufferedReader != null) {
            bufferedReader.close();
        }
        if (output != null) {
            output.close();
        }
        } catch(IOException e){

        }
    }


    static final String SEND_MAIL_PACKAGE = "com.google.android.gm";

    private String getContentText() {
        return "Push log: \n\n" + PushLoggerFactory.dump(PushFactory.pushLogger);
    }

    public boolean packageExists(Context ctx, String targetPackage) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // This lookup throws NameNotFoundException when the package is not installed, which
            // maps to false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
