/*
 * Shows a dialog with one e-mail field, checks the entered address and posts a reset-password call
 * to the account server, reporting each step to an ActionListener. makeDialog only builds the
 * object, and showDialog must follow to show the field. The positive button leads to sendRequest.
 * recycle closes the dialog and clears the listener, and the server callback checks for that
 * before passing the answer on.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;

/**
 * Dialog that asks for the e-mail of an account and has the server send instructions for a new
 * password there.
 */
public class ResetPassword {

    private final Activity activity;
    /**
     * Not final because recycle sets it to null, which the server callback takes as a sign that
     * the answer is no longer wanted.
     */
    private ActionListener actionListener;
    /**
     * Kept only so recycle can dismiss it; it is null before showDialog and after recycle.
     */
    private AlertDialog dialog;

    /**
     * For an invalid address, invalidEmail comes alone. Otherwise onRequestSend comes first,
     * followed by exactly one of onRequestOk or onRequestFailed, unless recycle runs first.
     */
    public interface ActionListener {
        void onRequestSend();

        void onRequestOk();

        void onRequestFailed();

        void invalidEmail();
    }

    private ResetPassword(Activity activity, ActionListener actionListener) {
        this.activity = activity;
        this.actionListener = actionListener;
    }

    public static ResetPassword makeDialog(Activity activity, ActionListener actionListener) {
        return new ResetPassword(activity, actionListener);
    }

    /**
     * The field starts with the last used e-mail.
     */
    public void showDialog() {
        final EditText email = new EditText(activity);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        String userEmail = UserEmailManager.getUserEmail();
        if (userEmail != null) {
            email.setText(userEmail);
            // Selecting the prefilled address lets the user replace it just by typing.
            email.selectAll();
        }
        dialog = AlertDialogBuilderCompat.create(activity)
                .setTitle(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD"))
                .setView(email)
                .setPositiveButton(Translate.get("TRANS_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The text is read at click time, so this is what the user typed, not the
                        // prefilled value.
                        sendRequest(email.getText().toString());
                    }
                })
                .setNegativeButton(Translate.get("TRANS_PORTABLE_CANCEL"), null)
                .show();
    }

    private void sendRequest(String emailAddress) {
        // An invalid address sends nothing and does not change the last-used e-mail.
        if (!User.isValidEmail(emailAddress)) {
            actionListener.invalidEmail();
            return;
        }
        // Stored before the call, so the address is remembered even if the server fails.
        UserEmailManager.notifyLastUsedEmail(emailAddress);
        actionListener.onRequestSend();
        User.getInstance().net.request("reset-password", Net.params("email", emailAddress), new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                // After recycle() the answer is not passed on.
                if (actionListener == null) {
                    return;
                }
                if (response.status == ResponseStatus.OK) {
                    actionListener.onRequestOk();
                } else {
                    actionListener.onRequestFailed();
                }
            }
        });
    }

    /**
     * Closes the dialog and stops passing answers on.
     */
    public void recycle() {
        // A second call finds the dialog already null and only clears the listener again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        actionListener = null;
    }
}
