/*
 * Runs the login screen: email and password login, social provider buttons, a link to registration
 * and a password-reset dialog. onCreate registers two callbacks on the User singleton; the login
 * button validates input, shows loading and calls User.login. The answer arrives later through
 * those callbacks: success shows a toast and finishes, and failure hides loading and shows a
 * status-specific toast. finish reports RESULT_OK only when a user is logged in. onActivityResult
 * offers each result to SocialSiteLogin first, then treats any other RESULT_OK as a reason to
 * close.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.lsid.ResetPassword;
import eu.ralravik.RalraVik_cz.lsid.ResponseStatus;
import eu.ralravik.RalraVik_cz.lsid.SocialSiteLogin;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class LoginActivity extends LsidLoadingAbstractActivity {
	
	private EditText email;
	
	private ResetPassword resetPasswordDialog;
    SocialSiteLogin socialSiteLogin;
	
	/**
	 * Action bar left button: closes the screen, ignoring the clicked id.
	 */
	protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
		@Override
		public void onClick(int id) {
			finish();
		}
	};
	
	/**
	 * Success path: it ends in finish(), which sets RESULT_OK because the user is now logged in.
	 */
	protected User.UserCallback onLoginCallback = new User.UserCallback() {
		
		@Override
		public void onLogin() {
			super.onLogin();

            SharedToast.showText(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"));
			
			MyLeagues.addUserDataToLsid();
			MyGames.addUserDataToLsid();
            MyTeams.addUserDataToLsid();
			finish();
		}
	};
	
	protected User.UserErrorCallback onLoginErrorCallback = new User.UserErrorCallback() {
		@Override
		public void onLoginError(ResponseStatus status) {
			super.onLoginError(status);

            // Undoes the showLoading() from the login button before the error toast appears.
            hideLoading();
			
			// LOGIN_MISSMATCH and REGISTRATION_UNCONFIRMED get their own messages; every other
			// status falls to the generic server-error text.
			switch (status) {
			case LOGIN_MISSMATCH:
				SharedToast.showText(Translate.get("TRANS_USER_ERROR_LOGIN_FAILED"), Toast.LENGTH_LONG);
				break;
			case REGISTRATION_UNCONFIRMED:
                SharedToast.showText(Translate.get("TRANS_USER_ERROR_ACCOUNT_NOT_VERIFIED"), Toast.LENGTH_LONG);
				break;
			default:
				SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"), Toast.LENGTH_LONG);
				break;
			}
		}
	};

    /**
     * Loading lock keyed by this class; only the password-reset flow uses it, while the login
     * button uses showLoading/hideLoading.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
	
	@Override
	protected String getLoadingMessage() {
		return "Loading...";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActionBarFiller()
	        .setTitle(Translate.get("TRANS_USER_LOGIN"))
	        .setSubTitle("")
	        .setBackground(ActionBarActivityConfig.LOGIN)
	        .getButtonsManager().setLeftButtonListener(abListener)
	        .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
	    ;
		
		setContentView(R.layout.login_activity_layout);
		// Both callbacks are registered before any login can start, so no answer is missed;
		// onDestroy removes them.
		User.getInstance().addUserCallback(onLoginCallback);
		User.getInstance().addUserErrorCallback(onLoginErrorCallback);

        // Each provider is bound to its button here; the same instance later consumes provider
        // results in onActivityResult.
        socialSiteLogin = new SocialSiteLogin(this,
                new SocialSiteLogin.ProviderSetup(SocialSiteLogin.Provider.FACEBOOK, (Button) findViewById(R.id.login_fb_button)),
                new SocialSiteLogin.ProviderSetup(SocialSiteLogin.Provider.GOOGLE, (Button) findViewById(R.id.login_google_button)),
                new SocialSiteLogin.ProviderSetup(SocialSiteLogin.Provider.TWITTER, (Button) findViewById(R.id.login_twiter_button))
        );
		
		email = ((EditText)findViewById(R.id.login_email_editText));
        setDefaultEmail();
		final EditText passwd = ((EditText)findViewById(R.id.login_password_editText));
		
		((Button)findViewById(R.id.login_login_button)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Errors are collected into one toast. Example: an invalid email plus a short
				// password gives both messages, joined by a newline.
				String errorMessage = "";
				String emailAddress = null;
				
				// If getText() is null, emailAddress stays null and isValidEmail is given null.
				if (email.getText() != null) {
					emailAddress = email.getText().toString();
				}
				
				if (!User.isValidEmail(emailAddress)) {
					errorMessage += Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID");
				} else {
                    // The address is remembered whenever it is valid, even if the password check
                    // then fails.
                    UserEmailManager.notifyLastUsedEmail(emailAddress);
                }
				if (!User.isValidPassword(passwd.getText())) {
					if (errorMessage.length() > 0) {
						errorMessage += "\n";
					}
					errorMessage += Translate.get("TRANS_USER_ERROR_PASSWORD_MIN_5_CHARACTERS");
				}
				
				if (errorMessage.length() > 0) {
					SharedToast.showText(errorMessage, Toast.LENGTH_LONG);
				} else {
                    // Loading stays visible until the error callback hides it or the success
                    // callback finishes the activity.
                    showLoading();
					User.getInstance().login(emailAddress, passwd.getText().toString());
				}
			}
		});
		
		((Button)findViewById(R.id.login_registration_button)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Request code 0; onActivityResult closes this screen when registration returns
				// RESULT_OK.
				startActivityForResult(new Intent(LoginActivity.this, RegistrationActivity.class), 0);
			}
		});

        findViewById(R.id.login_reset_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click and kept in the field so onStop can recycle
                // it. Send shows the loading lock, and both ok and failed hide it.
                resetPasswordDialog = ResetPassword.makeDialog(LoginActivity.this, new ResetPassword.ActionListener() {
                    @Override
                    public void onRequestSend() {
                        showDialog(loadingDialogLock);
                    }

                    @Override
                    public void onRequestOk() {
                        SharedToast.showText(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD_SEND_INSTRUCTIONS_SUCCESSFUL"));
                        hideDialog(loadingDialogLock);
                    }

                    @Override
                    public void onRequestFailed() {
                        SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"));
                        hideDialog(loadingDialogLock);
                    }

                    @Override
                    public void invalidEmail() {
                        SharedToast.showText(Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID"));
                    }
                });
                resetPasswordDialog.showDialog();
            }
        });
	}

    private void setDefaultEmail() {
        String userEmail = UserEmailManager.getUserEmail();
        // With no stored email, or before the field is bound, the field is left unchanged.
        // selectAll lets typing replace a prefilled address.
        if (null != userEmail && null != email) {
            email.setText(userEmail);
            email.selectAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored email on every return to the foreground and overwrites the field's
        // current text.
        setDefaultEmail();
    }

    @Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
        // Only a dialog that was actually opened is recycled.
        if (resetPasswordDialog != null) {
            resetPasswordDialog.recycle();
        }
		super.onStop();
	}

    @Override
    protected void onDestroy() {
        // Callbacks stay until destroy, so a login answer arriving while stopped is still handled.
        User.getInstance().removeUserCallback(onLoginCallback);
        User.getInstance().removeUserErrorCallback(onLoginErrorCallback);
        super.onDestroy();
        // Providers are recycled only on a real destroy, not on a configuration change such as
        // rotation.
        if (!isChangingConfigurations()) {
            SocialSiteLogin.Provider.recycleAll();
        }
    }

    @Override
	public void finish() {
		// When nobody is logged in, no result is set here.
		if (User.getInstance().loggedIn()) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // processActivityResult returns false for results it does not own. Any such RESULT_OK, for
        // example from registration, is passed on and closes this screen.
        if (!socialSiteLogin.processActivityResult(requestCode, resultCode, data)) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode);
                finish();
            }
        }
    }


}
