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
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import standin.StandInServer;

/**
 * The start's error and exit paths: the network-error dialog and its retry, the exit dialog on back;
 * no loading view stays once the data is there; the main screen's restart after midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
            retry = AppRunner.waitForNetworkError(main.get(), 20000);
        } finally {
            StandInServer.setDown(false);
        }
        assertNotNull("the network-error dialog shows", retry);
        assertEquals(DialogManager.Types.NETWORK_ERROR, dialogs.getVisibleDialog());
        assertTrue(AppRunner.texts(retry).contains(Translate.get("TRANS_PORTABLE_ACTION_ERROR")));

        AppRunner.tapRetry(retry);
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
        View actionBar = main.getSupportActionBar().getCustomView();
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

    /** A midnight that passes while the main screen lies paused behind another is caught when it starts again. */
    @Test
    public void mainScreenPausedOverMidnightRestartsWhenStartedAgain() throws Exception {
        ActivityController<EventListActivity> main = AppRunner.startMainScreenController();
        assertTrue(AppRunner.waitForText(main.get().getWindow().getDecorView(), "England", 20000));
        main.pause();
        int secondsToMidnight = 24 * 3600 - 2 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
        int offset = (secondsToMidnight + 12 * 3600) % (24 * 3600) - 12 * 3600;
        TimeZone.setDefault(new SimpleTimeZone(offset * 1000, "BeforeMidnight"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRunner.run(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull("a paused screen does not restart", shadowOf(main.get()).getNextStartedActivity());

        // the screen goes to the background and comes back on the new day
        main.saveInstanceState(new Bundle()).stop().restart().resume();
        assertNotNull("the main screen restarts on the new day",
                AppRunner.waitFor(() -> shadowOf(main.get()).getNextStartedActivity(), 5000));
    }

    /**
     * Down at start, the splash shows the network error over its loading view; back up, a retry takes
     * them away. No loading view stays where the data is shown: over the leagues only the first-start
     * help is left, which goes on a tap, and a match detail's tabs list their rows without it.
     */
    @Test
    public void standInDownAtStartThenNoLoadingViewStaysOverTheData() throws Exception {
        AppRunner.startServer();
        PicassoCustom.setWrapper(null);
        StandInServer.setDown(true);
        ActivityController<SplashScreenActivity> splash;
        LsFragmentActivity front;
        View retry;
        try {
            splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            // the first start of the process waits on the splash; after an earlier start in this
            // process the splash has what it needs and hands over to the main screen, which checks again
            Intent next = AppRunner.waitFor(() -> shadowOf(splash.get()).getNextStartedActivity(), 5000);
            front = next == null ? splash.get() : Robolectric.buildActivity(EventListActivity.class, next).setup().get();
            retry = AppRunner.waitForNetworkError(front, 20000);
            // the splash's time runs out meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            StandInServer.setDown(false);
        }
        assertNotNull("the network error view shows", retry);
        AppRunner.tapRetry(retry);
        assertEquals("the loading view waited behind it", DialogManager.Types.LOADING, front.getDialogManager().getVisibleDialog());
        EventListActivity main;
        if (front == splash.get()) {
            Intent next = AppRunner.waitFor(() -> shadowOf(splash.get()).getNextStartedActivity(), 20000);
            assertNotNull("the retried load hands over", next);
            assertTrue(splash.get().isFinishing());
            splash.pause();
            main = Robolectric.buildActivity(EventListActivity.class, next).setup().get();
            splash.stop().destroy();
        } else {
            main = (EventListActivity) front;
        }

        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "England", 20000));
        AppRunner.run(3000);
        assertNull("no loading view over the leagues", shownLoading(root));
        View help = ((ViewGroup) main.findViewById(R.id.dialogs_view)).getChildAt(0);
        if (help instanceof HelpScreenView) {
            long now = SystemClock.uptimeMillis();
            help.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            help.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertNotNull("a tap takes the help away and no dialog is left",
                AppRunner.waitFor(() -> main.getDialogManager().getVisibleDialog() == null ? true : null, 5000));

        assertTrue(AppRunner.tapRow(root, "Premier League (3)"));
        assertTrue(AppRunner.tapRow(root, "Liverpool"));
        assertTrue(AppRunner.waitForText(root, "Summary", 20000));
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.tabhost);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            tabs.getChildAt(t).performClick();
            assertNotNull("no loading view stays over the rows of " + AppRunner.texts(tabs.getChildAt(t)), AppRunner.waitFor(() -> {
                ListView list = (ListView) root.findViewById(R.id.list);
                return list != null && list.getChildCount() > 0 && shownLoading(root) == null ? true : null;
            }, 10000));
        }
        // the user leaves: the images of the detail go with the screen
        main.finish();
    }

    private static View shownLoading(View root) {
        View loading = root.findViewById(R.id.loading_animation);
        return loading != null && loading.isShown() ? loading : null;
    }
}
