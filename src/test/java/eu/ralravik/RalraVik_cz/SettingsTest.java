/*
 * Robolectric tests drive the main screen's side menu, the SettingsActivity its Settings row
 * starts, and the screens that each settings row starts. Each started screen is checked through
 * the Intent Robolectric records, then built from that Intent. Process-wide state is undone after
 * every test. The odds format goes back to EU, and SportListEntity's static sharedInstance and
 * sharedUpdater are cleared, so the next read loads the sport list from storage. The odds test
 * keeps the main screen's ActivityController so it can pause, stop and restart that screen around
 * the settings screen in the order Android uses.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory.SettingsTypes;

/**
 * The main screen's side menu, the settings screen it opens with the odds format, and the sport
 * order screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void forgetSharedState() throws Exception {
        OddsFormater.setFormat(OddsFormater.Format.EU);
        newProcessSportList();
    }

    @Test
    public void sideMenuShowsSettingsAndSportsAndClosesOnSportOrBack() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        // "England" shows that the day's leagues have loaded before the menu is opened.
        assertTrue(AppRunner.waitForText(root, "England", 20000));
        String soccer = Translate.get("TRANS_MENU_SOCCER");
        String notLoggedIn = Translate.get("TRANS_PORTABLE_NOT_LOGGED_IN");
        // On the leagues screen, the left action bar button opens the side menu.
        main.findViewById(R.id.abLeftButton).performClick();
        assertTrue(AppRunner.waitForText(root, notLoggedIn, 5000));
        // the sport order test may have taken soccer out of the popular sports in this process
        List<String> rows = AppRunner.texts(AppRunner.visibleList(root));
        // The first three rows are fixed: Settings, the login row, then the popular-sports header.
        assertEquals(Arrays.asList(Translate.get("TRANS_PORTABLE_SETTINGS"), notLoggedIn,
                Translate.get("TRANS_PORTABLE_POPULAR_SPORTS")), rows.subList(0, 3));
        // Soccer only has to come after the header; the list itself is the failure message.
        assertTrue(rows.toString(), rows.indexOf(soccer) > 2);

        // Tapping a sport closes the menu and makes that sport the main screen's sport, whose
        // leagues then reload.
        assertTrue(AppRunner.tapRow(root, soccer));
        assertFalse(AppRunner.texts(root).contains(notLoggedIn));
        assertEquals(soccer, main.getSport().getMenuName());
        assertTrue(AppRunner.waitForText(root, "England", 5000));

        main.findViewById(R.id.abLeftButton).performClick();
        assertTrue(AppRunner.waitForText(root, notLoggedIn, 5000));
        // Back with the menu open closes only the menu: no exit dialog appears and the activity
        // does not finish.
        main.onBackPressed();
        assertFalse(AppRunner.texts(root).contains(notLoggedIn));
        assertNull("no exit dialog", ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsFromMenu(main)).setup().get();

        Intent sort = openEntry(settings, Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORTS_ORDER"));
        // The sort and notification rows carry different SettingsTypes values under the same extra
        // key.
        assertEquals(SettingsTypes.SORT, sort.getSerializableExtra("ATTRIBUTE_SETTING_TYPE"));
        // The sort screen must show the popular-sports header; the other screens must only not
        // finish at once.
        assertScreenOpens(SportSortActivity.class, sort, Translate.get("TRANS_PORTABLE_POPULAR_SPORTS"));
        Intent notifications = openEntry(settings, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS"));
        assertEquals(SettingsTypes.NOTIFICATIONS, notifications.getSerializableExtra("ATTRIBUTE_SETTING_TYPE"));
        assertScreenOpens(SettingsSportNotificationsActivity.class, notifications, null);
        assertScreenOpens(LoginActivity.class, openEntry(settings, Translate.get("TRANS_USER_LOGIN")), null);

        // The odds format row starts no screen but opens a dialog with one item per format.
        assertNull(openEntry(settings, Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT")));
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(OddsFormater.Format.getSortedFormats().size(), formats.getAdapter().getCount());
    }

    @Test
    public void oddsFormatChoiceChangesTheOddsInTheList() throws Exception {
        // The local startMainScreen is used because it returns the controller.
        ActivityController<EventListActivity> mainController = startMainScreen();
        View main = mainController.get().getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(main, "England", 20000));
        // clickText matches the row by exact text; 1.70 is the odds in their default decimal form.
        clickText(main, "All matches (9)");
        assertTrue(AppRunner.waitForText(main, "1.70", 10000));

        // the left button leads back to the leagues, where it opens the side menu
        mainController.get().findViewById(R.id.abLeftButton).performClick();
        Intent toSettings = settingsFromMenu(mainController.get());
        // Pausing main, creating settings, then stopping main follows the order in which Android
        // covers one screen with another.
        mainController.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup();
        mainController.stop();
        openEntry(settings.get(), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT"));
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists formats in getSortedFormats order, so the index of UK is looked up
        // rather than fixed.
        int fractional = OddsFormater.Format.getSortedFormats().indexOf(OddsFormater.Format.UK);
        formats.performItemClick(formats.getChildAt(fractional), fractional, 0);
        settings.pause();
        // The main screen restarts and resumes before the settings screen is destroyed, as when
        // the user leaves settings.
        mainController.restart().start().resume();
        settings.stop().destroy();

        // The list is reopened once the main screen is back.
        clickText(main, "All matches (9)");
        // The same odds in fractional form: 1.70 minus the stake 1 leaves 0.70, which is 7/10; the
        // decimal form must be gone.
        assertTrue(AppRunner.waitForText(main, "7/10", 5000));
        assertFalse(AppRunner.texts(main).contains("1.70"));
    }

    @Test
    public void sortScreenStoresTheSportsNewPlaceWhichTheNextStartReads() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsFromMenu(main)).setup().get();
        String order = Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORTS_ORDER");
        ActivityController<SportSortActivity> sort = Robolectric.buildActivity(SportSortActivity.class, openEntry(settings, order)).setup();
        String soccer = Translate.get("TRANS_MENU_SOCCER");
        String popular = Translate.get("TRANS_PORTABLE_POPULAR_SPORTS");
        String other = Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ");
        ListView list = (ListView) sort.get().findViewById(R.id.sortable_listview);
        // Waits until soccer is listed, then takes a fresh snapshot of the texts.
        List<String> before = AppRunner.waitFor(() -> AppRunner.texts(list).contains(soccer) ? AppRunner.texts(list) : null, 5000);
        // At first, soccer is the row right after the popular-sports header.
        assertEquals(before.indexOf(popular) + 1, before.indexOf(soccer));

        // The only sport of the app is dragged by its handle (nothing to pass), then taken out of
        // the popular sports, confirmed in the dialog.
        View row = rowOf(list, soccer);
        // The down goes to the handle at (1, 1) and the matching up to the list, which ends the
        // drag.
        row.findViewById(R.id.sort_handler).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The toggle asks first; the positive button confirms, and 100 ms let the list redraw.
        row.findViewById(R.id.top_league_toggle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(100);
        List<String> after = AppRunner.texts(list);
        // Soccer now heads the other-sports A–Z section.
        assertEquals(after.indexOf(other) + 1, after.indexOf(soccer));
        sort.pause().stop().destroy();

        // Clearing the statics makes the next sort screen read the saved order from storage.
        newProcessSportList();
        ActivityController<SportSortActivity> again = Robolectric.buildActivity(SportSortActivity.class, openEntry(settings, order)).setup();
        ListView list2 = (ListView) again.get().findViewById(R.id.sortable_listview);
        List<String> next = AppRunner.waitFor(() -> AppRunner.texts(list2).contains(soccer) ? AppRunner.texts(list2) : null, 5000);
        // Everything from the popular-sports header to the end must equal the order saved before;
        // rows above the header are not compared.
        assertEquals(after.subList(after.indexOf(popular), after.size()), next.subList(next.indexOf(popular), next.size()));
        // The reloaded list's first sport is no longer popular, so the change reached storage and
        // not only the screen.
        assertFalse(SportListEntity.getSharedInstance().getSortedSportsForMenu().get(0).isPopular());
    }

    /** The screen the side menu's Settings row starts. */
    private static Intent settingsFromMenu(EventListActivity main) {
        AppRunner.tapMenuRow(main, Translate.get("TRANS_PORTABLE_SETTINGS"));
        // The Settings menu row must start SettingsActivity; that Intent is returned for building
        // it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the settings row with the title; returns the screen it started, if any. */
    private static Intent openEntry(SettingsActivity settings, String title) {
        ListView list = (ListView) settings.findViewById(R.id.settings_listview);
        View row = rowOf(list, title);
        int position = list.getPositionForView(row);
        // The click goes through the list's item listener with the row's adapter position and id.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppRunner.run(100);
        // The Intent is null when the row opened a dialog instead of a screen.
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void assertScreenOpens(Class<? extends Activity> screen, Intent intent, String text) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // After setup, 200 ms of looper time give the screen a chance to finish itself, which the
        // next line rules out.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRunner.run(200);
        assertFalse(activity.isFinishing());
        if (text != null) {
            assertTrue(AppRunner.waitForText(activity.getWindow().getDecorView(), text, 5000));
        }
    }

    private static View rowOf(ListView list, String text) {
        // Only laid-out child rows are searched; the failure message lists every text of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    /**
     * Depth-first search for a TextView whose whole text matches. From a match, it climbs the
     * parents to the row that is a direct child of a ListView and clicks that row by position. A
     * match outside any ListView clicks nothing, and the search goes on with the remaining views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The climb ends when a parent is not a View, that is at the view root.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof ListView) {
                    ListView list = (ListView) v.getParent();
                    int position = list.getPositionForView(v);
                    // Returns what performItemClick returns, true when a listener handled the
                    // click.
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** AppRunner.startMainScreen, keeping the controller so the screen can be left and come back to. */
    private static ActivityController<EventListActivity> startMainScreen() throws Exception {
        // Starts the server, launches the splash screen with a launcher Intent, and waits up to 20
        // s for the Intent it hands over. The main screen is then built from that Intent and its
        // controller is kept.
        AppRunner.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = AppRunner.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
        assertNotNull("the splash screen did not hand over", next);
        return Robolectric.buildActivity(EventListActivity.class, next).setup();
    }

    /** A new process starts without the shared sport list and reads it again from storage. */
    private static void newProcessSportList() throws Exception {
        // Both static fields are set to null through reflection; setAccessible lets the write
        // through whatever their access is.
        for (String name : new String[]{"sharedInstance", "sharedUpdater"}) {
            Field field = SportListEntity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
