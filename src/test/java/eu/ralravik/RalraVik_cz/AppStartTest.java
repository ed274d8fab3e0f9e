package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.List;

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
 * The start's error and exit paths: the network-error dialog and its retry, the exit dialog on back.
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

    /** As AppRunner.startMainScreen, keeping the main screen's controller to move it through its lifecycle. */
    private static ActivityController<EventListActivity> startMainScreen() throws Exception {
        AppRunner.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = AppRunner.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
        assertNotNull("the splash screen hands over", next);
        return Robolectric.buildActivity(EventListActivity.class, next).setup();
    }

    @Test
    public void networkErrorDialogRetryRecoversOnceStandInIsUp() throws Exception {
        ActivityController<EventListActivity> main = startMainScreen();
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
}
