package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import standin.StandInServer;

/**
 * The start's error and exit paths: the network-error dialog and its retry, the exit dialog on back;
 * the main screen's restart after midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The services the app started, run as Android would run them (Robolectric only records them). */
    private static void runStartedDownloadServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void networkErrorDialogRetryRecoversOnceStandInIsUp() throws Exception {
        ActivityController<EventListActivity> main = AppRunner.startMainScreenController();
        DialogManager dialogs = main.get().getDialogManager();
        // the user taps the first-start help away, as HelpScreenView does
        AppRunner.waitFor(() -> dialogs.getVisibleDialog() == DialogManager.Types.HELP_SCREEN ? Boolean.TRUE : null, 5000);
        HelpScreen.hide(HelpScreen.Type.MAIN, true);
        assertNotNull(AppRunner.waitFor(() -> dialogs.getVisibleDialog() == null ? Boolean.TRUE : null, 20000));
        View retry;
        StandInServer.setDown(true);
        try {
            // back to the app with the stand-in down: the web config check on resume fails
            main.pause().resume();
            retry = AppRunner.waitFor(() -> {
                View view = main.get().findViewById(R.id.centre_wrap);
                return view != null && view.isShown() ? view : null;
            }, 20000);
        } finally {
            StandInServer.setDown(false);
        }
        assertNotNull("the network-error dialog shows", retry);
        assertEquals(DialogManager.Types.NETWORK_ERROR, dialogs.getVisibleDialog());
        assertTrue(AppRunner.texts(retry).contains(Translate.get("TRANS_PORTABLE_ACTION_ERROR")));

        retry.performClick();
        runStartedDownloadServices();
        assertNotNull("the retried web config loads and no dialog is left",
                AppRunner.waitFor(() -> dialogs.getVisibleDialog() == null ? Boolean.TRUE : null, 20000));
        assertFalse(DownloadService.isNetworkDown());
    }

    @Test
    public void backOnMainScreenAsksAndQuitClosesApp() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        assertNotNull(AppRunner.waitFor(() -> AppRunner.texts(root).contains("England") ? Boolean.TRUE : null, 20000));
        List<String> texts = AppRunner.texts(root);
        for (String text : texts) {
            assertFalse("no raw key or missing name on the main screen: " + texts, text.contains("TRANS_") || text.contains("null"));
        }
        assertTrue("league rows show the league's name: " + texts, texts.stream().anyMatch(t -> t.startsWith("Premier League")));
        View actionBar = main.getSupportActionBar().a();
        assertEquals("the action bar spans the width", root.getWidth(), actionBar.getWidth());

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("back asks before closing", exit);
        assertTrue(exit.isShowing());
        assertTrue(App.getInstance().isSplashShowed());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(200);
        assertTrue("quit finishes the main screen", main.isFinishing());
        assertFalse("the app is closing: the next start shows the splash again", App.getInstance().isSplashShowed());
    }
    @Test
    public void mainScreenRestartsOnceWhenMidnightPasses() throws Exception {
        ActivityController<EventListActivity> main = AppRunner.startMainScreenController();
        View root = main.get().getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "England", 20000));
        // the clock shows 23:59:58, then passes midnight, and the checker looks again
        int secondsToMidnight = 24 * 3600 - 2 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
        int offset = (secondsToMidnight + 12 * 3600) % (24 * 3600) - 12 * 3600;
        TimeZone.setDefault(new SimpleTimeZone(offset * 1000, "BeforeMidnight"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse("no new day before midnight", main.get().isRefreshingAfterMidnight());
        AppRunner.run(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent restart = AppRunner.waitFor(() -> shadowOf(main.get()).getNextStartedActivity(), 5000);
        assertNotNull("the main screen restarts on the new day", restart);

        // CLEAR_TOP: Android finishes the old screen and starts the new one without saved state
        main.pause();
        ActivityController<EventListActivity> next = Robolectric.buildActivity(EventListActivity.class, restart).setup();
        main.stop().destroy();
        assertTrue(AppRunner.waitForText(next.get().getWindow().getDecorView(), "England", 20000));
        assertFalse("the new day's screen does not refresh again", next.get().isRefreshingAfterMidnight());
        assertNull(shadowOf(next.get()).getNextStartedActivity());
    }
}
