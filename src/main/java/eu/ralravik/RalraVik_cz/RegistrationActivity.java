/*
 * Collects an email and a password typed twice, checks them locally, and passes them to the shared
 * User object to register, then reports the outcome. onCreate builds the success dialog, prefills
 * the email field from UserEmailManager, wires the button and registers two callbacks on User.
 * Those callbacks turn the server reply into either the success dialog or a toast. Whether the
 * success dialog is open is held in a boolean that is saved and restored, so the dialog reappears
 * after the activity is recreated. A translated privacy text is turned into a clickable link by
 * cutting out its marker tags.
 */
package eu.ralravik.RalraVik_cz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.lsid.ResponseStatus;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class RegistrationActivity extends LsidLoadingAbstractActivity {
    /**
     * Bundle key under which the dialog-visible flag is saved and restored.
     */
    protected final String registrationSuccefullDialogVisibleKey = "registrationSuccefullDialogVisibleKey";
    protected AlertDialog registrationSuccefullDialog;
    /**
     * Set to true when registration succeeds; it is written in onSaveInstanceState so that a
     * recreated activity reopens the dialog.
     */
    protected boolean registrationSuccefullDialogVisible;

    @Override
    protected String getLoadingMessage() {
        return "Loading...";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(registrationSuccefullDialogVisibleKey, registrationSuccefullDialogVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already run and built the dialog by this point, so show() can be called
        // directly on the restored flag.
        registrationSuccefullDialogVisible = savedInstanceState.getBoolean(registrationSuccefullDialogVisibleKey, false);
        if (registrationSuccefullDialogVisible) {
            registrationSuccefullDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The dialog is built once here and only shown later, either from the success callback or
        // on restore.
        AlertDialog.Builder alert = AlertDialogBuilderCompat.create(this);

        alert.setTitle(Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL"))
                .setMessage(Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL_ADDITIONAL_TEXT"))
                .setPositiveButton(Translate.get("TRANS_OK"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK returns RESULT_OK to the caller and closes the screen; this is the
                        // only place in this class that sets a result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

        registrationSuccefullDialog = alert.create();

        getActionBarFiller().setTitle(Translate.get("TRANS_USER_REGISTRATION")).setSubTitle("")
                .setBackground(ActionBarActivityConfig.SETTINGS_REGISTRATION).getButtonsManager()
                .setLeftButtonListener(abListener).setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

        setContentView(R.layout.registration_activity_layout);

        final EditText email = (EditText) findViewById(R.id.registration_email_editText);

        // Offers the last remembered email and selects it all, so that typing replaces it.
        String emailSuggestion = UserEmailManager.getUserEmail();
        if (emailSuggestion != null) {
            email.setText(emailSuggestion);
            email.selectAll();
        }

        final EditText password = (EditText) findViewById(R.id.registration_password_editText);
        final EditText passwordConfirm = (EditText) findViewById(R.id.registration_passwordConfirm_editText);

        Button registrationButton = (Button) findViewById(R.id.registration_registration_button);
        registrationButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Messages accumulate here, separated by newlines; if the string is still empty
                // after all the checks, the input passed.
                String errorMsg = "";

                String emailStr = (email.getText() != null) ? email.getText().toString() : null;

                if (!User.isValidEmail(emailStr)) {
                    errorMsg += Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID");
                } else {
                    // A valid email is remembered even when the password checks below fail, so the
                    // next prefill offers it.
                    UserEmailManager.notifyLastUsedEmail(emailStr);
                }

                // The password checks form one else-if chain, so at most one password message is
                // added. For example, a bad email together with an empty confirmation field gives
                // two lines: the email error and the retype error.
                if (!User.isValidPassword(password.getText())) {
                    if (errorMsg.length() > 0) {
                        errorMsg += "\n";
                    }
                    errorMsg += Translate.get("TRANS_USER_ERROR_PASSWORD_MIN_5_CHARACTERS");
                } else if (passwordConfirm.getText().length() == 0) {
                    if (errorMsg.length() > 0) {
                        errorMsg += "\n";
                    }
                    errorMsg += Translate.get("TRANS_USER_ERROR_PASSWORD_RETYPE_REQUIRED");
                } else if (!password.getText().toString().equals(passwordConfirm.getText().toString())) {
                    if (errorMsg.length() > 0) {
                        errorMsg += "\n";
                    }
                    errorMsg += Translate.get("TRANS_USER_ERROR_PASSWORDS_NOT_SAME");
                }

                // Either all errors are shown in one toast, or registration starts; the loading
                // state then stays until a callback arrives, and the error callback is the one
                // that hides it.
                if (errorMsg.length() > 0) {
                    SharedToast.showText(errorMsg, Toast.LENGTH_LONG);
                } else {
                    showLoading();
                    User.getInstance().registration(emailStr, password.getText().toString());
                }
            }
        });

        // Both callbacks are registered on the shared User and removed again in finish() and onDestroy().
        User.getInstance().addUserCallback(onRegistrationCallback);
        User.getInstance().addUserErrorCallback(onRegistrationErrorCallback);

        prepareTermsAndConditionsTextView();
    }

    @Override
    public void finish() {
        super.finish();
        User.getInstance().removeUserCallback(onRegistrationCallback);
        User.getInstance().removeUserErrorCallback(onRegistrationErrorCallback);
    }

    @Override
    protected void onDestroy() {
        User.getInstance().removeUserCallback(onRegistrationCallback);
        User.getInstance().removeUserErrorCallback(onRegistrationErrorCallback);
        super.onDestroy();
    }

    /**
     * The left action-bar button acts as back and closes the screen without setting a result.
     */
    protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
        @Override
        public void onClick(int i) {
            finish();
        }
    };


    protected User.UserCallback onRegistrationCallback = new User.UserCallback() {

        @Override
        public void onRegistrationSuccess() {
            // Loading is not hidden here; the dialog is shown over it, and its OK button finishes
            // the activity.
            super.onRegistrationSuccess();
            registrationSuccefullDialogVisible = true;
            registrationSuccefullDialog.show();
        }

    };


    protected User.UserErrorCallback onRegistrationErrorCallback = new User.UserErrorCallback() {

        @Override
        public void onRegistrationError(ResponseStatus responseCode) {
            super.onRegistrationError(responseCode);
            hideLoading();
            // A duplicate email gets its own message; every other status falls through to the
            // generic server error.
            switch(responseCode) {
                case REGISTRATION_DUPLICATE :
                    SharedToast.showText(Translate.get("TRANS_USER_ERROR_EMAIL_USED"), Toast.LENGTH_LONG);
                    break;
                default:
                    SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"), Toast.LENGTH_LONG);
                    break;
            }
        }

    };


    private void prepareTermsAndConditionsTextView() {

        final String PRIVACY_LINK_OPENTAG = "[LINK_TERMS]";
        final String PRIVACY_LINK_CLOSETAG = "[/LINK_TERMS]";
        // Distance from the start of the opening tag to the first character of the link text.
        int start = PRIVACY_LINK_OPENTAG.length();

        TextView registrationPrivacyPolicyLinkTextView = (TextView) findViewById(R.id.settingsOpenWebPrivacyPolicyText);

        String fullTerms = Translate.get("TRANS_PORTABLE_LOGIN_PRIVACY_POLICY");
        int startTag = fullTerms.indexOf(PRIVACY_LINK_OPENTAG);
        int closeTag = fullTerms.indexOf(PRIVACY_LINK_CLOSETAG);
        // If either marker is missing, the TextView keeps its layout text and gets no link.
        if (startTag == -1 || closeTag == -1) {
            return;
        }
        // For "Read [LINK_TERMS]terms[/LINK_TERMS] now", startTag is 5 and closeTag is 22, so
        // urlString is "terms" and linkTitle is "Read terms now".
        String urlString = fullTerms.substring(startTag + start, closeTag);
        String linkTitle = fullTerms.replace(PRIVACY_LINK_OPENTAG, "").replace(PRIVACY_LINK_CLOSETAG, "");

        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // The link opens the URL from App, not the text between the tags.
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from this activity.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(App.getPrivacyPolicyUrl()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(i);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(android.support.v4.content.ContextCompat.getColor(getBaseContext(), R.color.gray));

            }
        };
        SpannableString spannableString = new SpannableString(linkTitle);
        // Because the opening tag is removed, the link text begins at startTag in linkTitle; in
        // the example the span runs from 5 to 10, covering "terms". This arithmetic relies on the
        // opening tag coming before the closing one.
        spannableString.setSpan(clickableSpan, startTag, startTag + urlString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registrationPrivacyPolicyLinkTextView.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        registrationPrivacyPolicyLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
