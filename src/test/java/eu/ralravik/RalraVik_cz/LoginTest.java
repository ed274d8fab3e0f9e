/*
 * Robolectric tests that drive the account screens through the app's own views and check both the
 * app state and the accounts held by StandInServer. Each screen is built from the intent its
 * predecessor started, because Robolectric records started activities without launching them, so
 * the helpers chain main screen, settings, login and registration by hand. toastAfter and the
 * waitFor calls poll for results that arrive asynchronously from the server. The @After step logs
 * out and clears MyGames, so every test starts logged out with no marked games.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import standin.StandInServer;

/**
 * The account screens, entered from the main screen's side menu and the settings: registration, login
 * and the sync of my games with the account on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs after each test to reset the User singleton and the MyGames marks, which otherwise
     * carry over to the next test; AppRunner.run(300) follows, as after other actions whose
     * effects land later.
     */
    @After
    public void logOut() {
        User.getInstance().logout();
        MyGames.removeAll();
        AppRunner.run(300);
    }

    /** The login screen as the settings screen's row starts it, the settings from the main screen's side menu. */
    private static LoginActivity openLogin(EventListActivity main) {
        return loginController(main).get();
    }

    /**
     * Returns the controller rather than the activity so a test can pause, stop and resume the
     * login screen later, as registerThenLogIn does.
     */
    private static ActivityController<LoginActivity> loginController(EventListActivity main) {
        AppRunner.tapMenuRow(main, Translate.get("TRANS_PORTABLE_SETTINGS"));
        // The intent the side-menu tap started is read from main's shadow and handed to
        // buildActivity, so the settings screen gets its extras; setup() takes it through create,
        // start and resume.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Fails the test at once if the settings screen shows no row with the login text.
        assertTrue(AppRunner.tapRow(settings.getWindow().getDecorView(), Translate.get("TRANS_USER_LOGIN")));
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    private static RegistrationActivity openRegistration(EventListActivity main) {
        return registrationController(main).get();
    }

    private static ActivityController<RegistrationActivity> registrationController(EventListActivity main) {
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.login_registration_button).performClick();
        // The login screen starts registration for a result, so the intent is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup();
    }

    /**
     * setText replaces the field's whole text; an empty string leaves the field empty, which the
     * validation test relies on.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toastAfter(Runnable click) {
        // Clearing first keeps a toast from an earlier step from being returned; for example the
        // second logIn in registerThenLogIn would otherwise see the not-verified toast again.
        ShadowToast.reset();
        click.run();
        // Polls up to 10000 ms for the text of the newest toast.
        return AppRunner.waitFor(ShadowToast::getTextOfLatestToast, 10000);
    }

    private static String logIn(Activity login, String email, String password) {
        return logIn(login, email, password, null);
    }

    /** With a controller, the screen is paused and stopped at once after the tap. */
    private static String logIn(Activity login, String email, String password, ActivityController<LoginActivity> leave) {
        // Both fields are filled before the click, since the login button reads them when tapped.
        type(login, R.id.login_email_editText, email);
        type(login, R.id.login_password_editText, password);
        return toastAfter(() -> {
            login.findViewById(R.id.login_login_button).performClick();
            // The pause and stop happen inside the click runnable, before toastAfter starts
            // waiting, so the server's answer reaches a screen that is already stopped.
            if (leave != null) {
                leave.pause().stop();
            }
        });
    }

    /** Registers through the login screen's button; the registration screen closes with RESULT_OK. */
    private static void register(EventListActivity main, String email, String password) throws Exception {
        RegistrationActivity registration = openRegistration(main);
        type(registration, R.id.registration_email_editText, email);
        type(registration, R.id.registration_password_editText, password);
        type(registration, R.id.registration_passwordConfirm_editText, password);
        registration.findViewById(R.id.registration_registration_button).performClick();
        // the loading dialog shows first, the success dialog when the server answered
        AlertDialog done = AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 10000);
        // waitFor yields the dialog only once the newest dialog is an AlertDialog that is not a
        // ProgressDialog, so the loading dialog is skipped over.
        assertNotNull("the success dialog shows", done);
        assertTrue(AppRunner.texts(done.getWindow().getDecorView()).contains(Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL")));
        // The positive button closes the registration screen; the short run lets that finish
        // before its result code is read.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(200);
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        // StandInServer keys its accounts by email, so this shows the request reached the server.
        assertTrue(StandInServer.accounts().containsKey(email));
    }

    /** Marks the live Arsenal match by the my-games icon of its row in the Premier League list. */
    private static EventListActivity markGameFromMainScreen() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        // Waits up to 20 s for the league list, which fills once the data arrives.
        assertTrue(AppRunner.waitForText(root, "Premier League (3)", 20000));
        ListView leagues = firstList(root);
        // Only the list's current child views are searched, so the league row must be among the
        // rows laid out.
        for (int i = 0; i < leagues.getChildCount(); i++) {
            if (AppRunner.texts(leagues.getChildAt(i)).contains("Premier League (3)")) {
                leagues.performItemClick(leagues.getChildAt(i), i, leagues.getItemIdAtPosition(i));
            }
        }
        assertTrue(AppRunner.waitForText(root, "Arsenal", 10000));
        // The return value is not checked here; the count assertion that follows fails if no icon
        // was clicked.
        clickIconInRow(root, "Arsenal");
        assertEquals(1, MyGames.count());
        // back to the leagues, where the left button opens the side menu
        main.findViewById(R.id.abLeftButton).performClick();
        return main;
    }

    /**
     * Depth-first search in child order; returns null when the tree holds no ListView.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition gives leaf views zero iterations, so the cast
        // is only reached for a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static boolean clickIconInRow(View view, String text) {
        // An icon matches when its direct parent shows the text, which ties it to its own row; the
        // search stops at the first successful click.
        if (view instanceof MyGamesIconViewImpl && AppRunner.texts((View) view.getParent()).contains(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickIconInRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A new user registers, is refused before the confirmation and with a wrong password, then logs in. */
    @Test
    public void registerThenLogIn() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        register(main, "new@ralravik.test", "secret1");

        ActivityController<LoginActivity> controller = loginController(main);
        LoginActivity login = controller.get();
        // The password is right, but the account is not confirmed yet, so the server refuses it.
        assertEquals(Translate.get("TRANS_USER_ERROR_ACCOUNT_NOT_VERIFIED"), logIn(login, "new@ralravik.test", "secret1"));
        StandInServer.confirm("new@ralravik.test");
        // After confirmation a wrong password still fails, and the assertion below shows no
        // session was kept.
        assertEquals(Translate.get("TRANS_USER_ERROR_LOGIN_FAILED"), logIn(login, "new@ralravik.test", "wrong12"));
        assertFalse(User.getInstance().loggedIn());

        // the user leaves the screen before the server answers and comes back to it later
        assertEquals(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"), logIn(login, "new@ralravik.test", "secret1", controller));
        // The screen comes back only after the success toast, so it must handle a reply that
        // arrived while it was stopped.
        controller.start().resume();
        assertTrue(User.getInstance().loggedIn());
        // The expected display name is the part of the address before the @.
        assertEquals("new", User.getInstance().getDisplayName());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // the side menu's settings row shows who is logged in
        main.findViewById(R.id.abLeftButton).performClick();
        // Opens the side menu and waits up to 5 s for the visible list to show the name.
        assertTrue(AppRunner.waitForText(AppRunner.visibleList(main.getWindow().getDecorView()), "new", 5000));
    }

    /** The form's own checks: an empty field and passwords that differ are refused without a request. */
    @Test
    public void registrationRefusesEmptyFieldAndDifferentPasswords() throws Exception {
        RegistrationActivity registration = openRegistration(AppRunner.startMainScreen());
        View button = registration.findViewById(R.id.registration_registration_button);
        type(registration, R.id.registration_email_editText, "");
        type(registration, R.id.registration_password_editText, "secret1");
        type(registration, R.id.registration_passwordConfirm_editText, "secret1");
        // An empty email is refused first, before the passwords are looked at.
        assertEquals(Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID"), toastAfter(button::performClick));
        type(registration, R.id.registration_email_editText, "other@ralravik.test");
        type(registration, R.id.registration_passwordConfirm_editText, "");
        // With a valid email, an empty confirmation gets its own message; the next case then gives
        // a confirmation that differs.
        assertEquals(Translate.get("TRANS_USER_ERROR_PASSWORD_RETYPE_REQUIRED"), toastAfter(button::performClick));
        type(registration, R.id.registration_passwordConfirm_editText, "secret2");
        assertEquals(Translate.get("TRANS_USER_ERROR_PASSWORDS_NOT_SAME"), toastAfter(button::performClick));
        // Gives any stray request time to arrive before checking that no account was created.
        AppRunner.run(500);
        assertFalse(StandInServer.accounts().containsKey("other@ralravik.test"));
    }

    /** A rotation recreates the registration screen; only the new screen shows the success dialog, once. */
    @Test
    public void registrationAfterRotationShowsOneDialog() throws Exception {
        // recreate() destroys the screen and builds a new one before any typing, as a rotation
        // does; get() returns the new instance.
        RegistrationActivity registration = registrationController(AppRunner.startMainScreen()).recreate().get();
        type(registration, R.id.registration_email_editText, "turned@ralravik.test");
        type(registration, R.id.registration_password_editText, "secret1");
        type(registration, R.id.registration_passwordConfirm_editText, "secret1");
        registration.findViewById(R.id.registration_registration_button).performClick();
        // Reads the screen's dialog field directly; the ternary yields null until the dialog is
        // showing.
        assertNotNull(AppRunner.waitFor(() -> registration.registrationSuccefullDialog.isShowing() ? true : null, 10000));
        AppRunner.run(300);
        int shown = 0;
        // getShownDialogs holds every dialog shown in the test, so a second success dialog from
        // the destroyed screen would raise the count above 1.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && AppRunner.texts(dialog.getWindow().getDecorView()).contains(Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL"))) {
                shown++;
            }
        }
        assertEquals("success dialogs shown", 1, shown);
    }

    /** A game marked before login goes to the account and comes back from it after logout and login. */
    @Test
    public void myGameSyncsWithAccount() throws Exception {
        EventListActivity main = markGameFromMainScreen();
        assertEquals(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"), logIn(openLogin(main), "demo@ralravik.test", "demo123"));
        // Polls the account's stored data for the game id in quotes, so a longer id containing e21
        // does not match.
        assertNotNull(AppRunner.waitFor(() -> StandInServer.accounts().get("demo@ralravik.test").data.contains("\"e21\"") ? true : null, 10000));

        // Logging out before removeAll keeps the removal from being sent to the account.
        User.getInstance().logout();
        MyGames.removeAll();
        assertEquals(0, MyGames.count());
        // Gives any upload time to happen before the account is checked.
        AppRunner.run(500);
        assertTrue("removed while logged out, the account keeps it", StandInServer.accounts().get("demo@ralravik.test").data.contains("\"e21\""));

        assertEquals(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"), logIn(openLogin(main), "demo@ralravik.test", "demo123"));
        // Logging in again restores the game from the account, so the count returns to 1.
        assertNotNull(AppRunner.waitFor(() -> MyGames.count() == 1 ? true : null, 10000));
    }

    /** A login the server no longer knows (logged out elsewhere) logs the user out with the app's alert. */
    @Test
    public void badHashLogsOut() throws Exception {
        assertEquals(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"), logIn(openLogin(AppRunner.startMainScreen()), "demo@ralravik.test", "demo123"));
        // The session hash the login stored; mode 0 is MODE_PRIVATE.
        String hash = App.getContext().getSharedPreferences("UserStorage", 0).getString("USER_HASH", null);
        assertNotNull(hash);
        // Posts straight to the server, bypassing the app, to end the session server-side as
        // another device logging out would.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/lsid/logout").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form body percent-encodes the @ as %40 and URL-encodes the hash.
            out.write(("email=demo%40ralravik.test&hash=" + URLEncoder.encode(hash, "UTF-8")).getBytes("UTF-8"));
        }
        // getResponseCode sends the request and reads the status; 200 means the server accepted
        // the logout.
        assertEquals(200, connection.getResponseCode());

        // A notification carrying a hash other than the stored one prompts the app to check its
        // login.
        User.getInstance().processNotification("{\"hash\":\"other\"}");
        // The ternary is inverted: waitFor gets true only once the user is logged out.
        assertNotNull(AppRunner.waitFor(() -> User.getInstance().loggedIn() ? null : true, 10000));
    }
}
