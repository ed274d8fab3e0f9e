package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.app.MidnightCheckerImpl;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;
import standin.StandInServer;

/**
 * Jobs the main screen runs by itself: the help screen, the rating dialog and the midnight refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private static final long DAY = AlarmManager.INTERVAL_DAY;
    private static final String RATE = "TRANS_PORTABLE_RATE_ANSWER_OK";
    private static final String REMIND = "TRANS_PORTABLE_RATE_ANSWER_REMIND";

    /** The main help shows on the first start; a tap closes it and counts it, so it stays away after. */
    @Test
    public void mainHelpScreenShowsOnceAndKeepsItsCount() throws Exception {
        // as on a fresh install: never shown, and no earlier screen in this process kept it away
        HelpScreen.Type.MAIN.showCountInt = 0;
        HelpScreen.Type.MAIN.showed = false;
        setStatic(HelpScreen.class, "skipDisplay", false);
        setStatic(EventListActivity.class, "canShowHelpScreenInitialized", false);
        EventListActivity main = AppRunner.startMainScreen();
        View help = AppRunner.waitFor(() -> helpScreen(main.getWindow().getDecorView()), 20000);
        assertNotNull("the main help shows on the first start", help);

        long now = SystemClock.uptimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull("a tap closes it", AppRunner.waitFor(() -> helpScreen(main.getWindow().getDecorView()) == null ? Boolean.TRUE : null, 5000));
        Field prefs = HelpScreen.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        assertEquals("the count is stored", 1, ((SharedPreferences) prefs.get(null)).getInt("showCount", 0));

        main.finish();
        EventListActivity again = AppRunner.startMainScreen();
        assertTrue(AppRunner.waitForText(again.getWindow().getDecorView(), "England", 20000));
        AppRunner.run(500);
        assertNull("seen once, it does not show again", helpScreen(again.getWindow().getDecorView()));
    }

    /**
     * The rating dialog waits for 14 days and more than 10 uses (App.onCreate); "Remind me later"
     * holds it off for its 30 days; then its Rate button opens the market page of the app, and
     * later uses no longer prompt.
     */
    @Test
    public void rateDialogAfterDaysAndUsesOpensMarketThenStaysAway() throws Exception {
        try {
            AppRater.editor.putString(AppRater.CURRENTVERSION, App.getInstance().getPackageVersion().getName().split("\\.")[0])
                    .putInt(AppRater.USECOUNT, 10).putLong(AppRater.FIRSTUSE, System.currentTimeMillis() - 13 * DAY)
                    .putLong(AppRater.REMINDERREQUESTDATE, 0).putBoolean(AppRater.RATEDCURRENTVERSION, false).commit();
            AppRunner.startMainScreen();
            AppRunner.run(300);
            assertNull("13 days are too few", rateButton(ShadowDialog.getLatestDialog(), RATE));

            AppRater.editor.putLong(AppRater.FIRSTUSE, System.currentTimeMillis() - 15 * DAY).commit();
            AppRunner.startMainScreen();
            Button later = AppRunner.waitFor(() -> rateButton(ShadowDialog.getLatestDialog(), REMIND), 5000);
            assertNotNull("15 days and 12 uses bring the dialog", later);
            later.performClick();
            AppRunner.startMainScreen();
            AppRunner.run(300);
            assertNull("reminding later holds it off", rateButton(ShadowDialog.getLatestDialog(), RATE));

            // the reminder's 30 days have passed
            AppRater.editor.putLong(AppRater.REMINDERREQUESTDATE, System.currentTimeMillis() - DAY).commit();
            AppRunner.startMainScreen();
            Button rate = AppRunner.waitFor(() -> rateButton(ShadowDialog.getLatestDialog(), RATE), 5000);
            assertNotNull("after the reminder's days it shows again", rate);
            rate.performClick();
            Intent market = nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()) && i.getData() != null);
            assertNotNull(market);
            assertEquals("market://details?id=" + App.getContext().getPackageName(), market.getData().toString());

            AppRunner.startMainScreen();
            AppRunner.run(300);
            assertNull("once rated, the next use does not prompt", rateButton(ShadowDialog.getLatestDialog(), RATE));
        } finally {
            AppRater.editor.putLong(AppRater.FIRSTUSE, System.currentTimeMillis()).commit();
        }
    }

    /**
     * When the server's time passes midnight while the main screen is in front, the screen starts
     * again on day 0 and lists the leagues. The stand-in is down meanwhile, so no answer moves the
     * server time back before the check.
     */
    @Test
    public void midnightOfServerTimeReloadsListsOnDayZero() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        assertTrue(AppRunner.waitForText(main.getWindow().getDecorView(), "England", 20000));
        StandInServer.setDown(true);
        try {
            AppRunner.run(300);
            // as a Date header one minute after the server's midnight would set it
            ServerTimeCalendar.synchronize(MidnightCheckerImpl.getTodayMidnight() + DAY + 60000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        } finally {
            StandInServer.setDown(false);
            ServerTimeCalendar.synchronize(Instant.now().toEpochMilli());
        }
        Intent restart = nextStarted(i -> i.hasExtra(SportActivity.ARG_DAY));
        assertNotNull("the main screen restarts after midnight", restart);
        assertEquals(EventListActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(0, restart.getIntExtra(SportActivity.ARG_DAY, -1));
        EventListActivity renewed = Robolectric.buildActivity(EventListActivity.class, restart).setup().get();
        assertTrue("the day's lists load again", AppRunner.waitForText(renewed.getWindow().getDecorView(), "England", 20000));
    }

    private static void setStatic(Class<?> type, String name, boolean value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    private static View helpScreen(View root) {
        return find(root, v -> v instanceof HelpScreenView && v.isShown());
    }

    private static Button rateButton(Dialog dialog, String key) {
        return dialog == null || !dialog.isShowing() ? null : (Button) find(dialog.getWindow().getDecorView(),
                v -> v instanceof Button && Translate.get(key).contentEquals(((Button) v).getText()));
    }

    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next activity the app started that matches, waiting for it a while. */
    private static Intent nextStarted(Predicate<Intent> which) {
        return AppRunner.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
                if (which.test(next)) {
                    return next;
                }
            }
            return null;
        }, 10000);
    }
}
