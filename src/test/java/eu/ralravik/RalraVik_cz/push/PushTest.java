/*
 * Exercises the push path against StandInServer: token registration with default settings, a
 * game's channel subscribed and unsubscribed as its star is toggled, and GCM pushes turned into
 * notifications and the intents they open. It also covers the notification settings screens,
 * resubscription after a package update, and the sound files installed at start. Pushes are
 * simulated by push(...), which broadcasts a GCM RECEIVE intent to PushBroadcastReceiver and then
 * runs the started PushIntentService by hand. Subscription state is read from the last entry of
 * StandInServer.subscriptions() and polled through AppRunner.waitFor, which retries while its
 * supplier yields null.
 */
package eu.ralravik.RalraVik_cz.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import standin.StandInServer;

/**
 * Push: the start registers a token with the default settings and my games subscribe their
 * channels on the stand-in push server, an incoming GCM push shows a notification that leads to
 * the game, the notification settings screens send their changes, an app update resubscribes, and
 * the notification sounds are installed at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PushTest {

    private static final String GAME = "e21"; // Arsenal - Chelsea, live in data.txt
    /**
     * Settings entry that the Goal checkbox toggles; the default registration includes it, and
     * goal pushes list it in their settings.
     */
    private static final String GOAL = "sport_1;4";

    @Test
    public void startWithNothingMarkedRegistersTokenAndDefaultSettings() throws Exception {
        AppRunner.startMainScreen();
        // subscription() is null until a token has been registered, so this polls for up to 10 s.
        StandInServer.Subscription registered = AppRunner.waitFor(() -> subscription(), 10000);
        assertNotNull("the start registers a token on the stand-in", registered);
        assertTrue("with the default settings", registered.settings.contains(GOAL));
    }

    @Test
    public void markingGameSubscribesAndUnmarkingUnsubscribesItsChannel() throws Exception {
        // The star is kept so the test can toggle the same game off and on again.
        MyGamesIconViewImpl star = markArsenalChelsea(AppRunner.startMainScreen());
        assertNotNull("the stand-in holds the game's channel", waitForChannel(true));
        // The subscription still holds the default settings, GOAL among them.
        assertTrue(subscription().settings.contains(GOAL));

        // Each tap toggles the star; the channel on the server must follow in both directions.
        star.performClick();
        assertNotNull("unmarking removes the channel", waitForChannel(false));
        star.performClick();
        assertNotNull("marking again adds it", waitForChannel(true));
    }

    @Test
    public void goalPushShowsNotificationOpeningTheGameOnlyForKnownChannel() throws Exception {
        markArsenalChelsea(AppRunner.startMainScreen());
        assertNotNull(waitForChannel(true));

        push("e99", "[\"e99\"]");
        assertTrue("no notification for a channel the user does not hold", notifications().isEmpty());

        push(GAME, "[\"" + GAME + "\"]");
        List<Notification> shown = notifications();
        // Only the matching push produced a notification; the e99 push added none.
        assertEquals(1, shown.size());
        assertEquals("Goal! Arsenal 2:0", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the tap starts the splash screen, which hands over to the game's detail
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The saved intent is replayed on the splash screen, and the activity it starts next is
        // what the tap really opens.
        Intent next = splashHandsOver(tap);
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        // The detail is addressed by the fragment tag event_detail_ plus the event id, inside
        // FRAGMENT_ARGUMENTS_BUNDLE.
        assertEquals("event_detail_" + GAME, next.getBundleExtra("FRAGMENT_ARGUMENTS_BUNDLE").getString("STACK_FRAGMENT_TAG"));
        // Building the activity from the handed-over intent checks that it opens the game's detail
        // and not just a matching intent.
        EventListActivity detail = Robolectric.buildActivity(EventListActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue("the game's detail shows", AppRunner.waitFor(() ->
                AppRunner.texts(root).contains("Arsenal") && AppRunner.texts(root).contains("Chelsea") ? Boolean.TRUE : null, 20000) != null);
    }

    @Test
    public void otherPushTypesOpenTheirTargets() throws Exception {
        AppRunner.startMainScreen();
        // Three non-event push types, each with its own message text so that tapOf can pick its
        // notification.
        push("type", "URL", "url", "http://127.0.0.1:8080/terms", "message", "Read this", "sign", "u");
        push("type", "OPEN_TOURNAMENT_PAGE", "data", "{\"sport_id\":\"1\",\"ts_id\":\"pl1\"}", "message", "Table", "sign", "t");
        push("type", "OPEN_SPORT", "data", "{\"sport_id\":\"999\"}", "message", "Hello", "sign", "s");
        List<Notification> shown = notifications();
        assertEquals(3, shown.size());

        Intent url = tapOf(shown, "Read this");
        // The URL push opens the link directly with ACTION_VIEW, without the splash-screen
        // hand-over used below.
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("http://127.0.0.1:8080/terms", url.getDataString());

        Intent league = splashHandsOver(tapOf(shown, "Table"));
        // The tournament push switches to sport 1 from its data and addresses the league page by
        // the tag LeaguePageFragment builds for ts_id pl1.
        assertEquals(1, league.getIntExtra("ARG_CHANGE_SPORT", -1));
        assertEquals(eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment.getTag("pl1"),
                league.getBundleExtra("FRAGMENT_ARGUMENTS_BUNDLE").getString("STACK_FRAGMENT_TAG"));

        // an unknown sport falls through to the plain app opener
        Intent app = tapOf(shown, "Hello");
        assertEquals(SplashScreenActivity.class.getName(), app.getComponent().getClassName());
        // The plain opener carries no ACTIVITY_SETTINGS_BUNDLE, so it names no target screen.
        assertNull(app.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE"));
    }

    @Test
    public void settingsScreensShowTypesAndSendChangeThatSilencesGoalPush() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        markArsenalChelsea(main);
        assertNotNull(waitForChannel(true));

        // back to the leagues, then side menu -> Settings -> notification settings
        main.findViewById(R.id.abLeftButton).performClick();
        AppRunner.tapMenuRow(main, Translate.get("TRANS_PORTABLE_SETTINGS"));
        // Robolectric only records started activities, so each settings screen is built from the
        // intent its predecessor started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AppRunner.tapRow(settings.getWindow().getDecorView(), Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));
        SettingsSportNotificationsActivity general = Robolectric.buildActivity(SettingsSportNotificationsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View generalRoot = general.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(generalRoot, "Soccer - Notification settings", 10000));
        ListView generalList = (ListView) general.findViewById(R.id.push_notifications_listview);
        // Turning off notifications from My games must remove the starred game's channel; turning
        // them on again must restore it.
        checkBoxOfRow(generalList, "Notifications from My games").performClick();
        assertNotNull("my games notifications off drop the game's channel", waitForChannel(false));
        checkBoxOfRow(generalList, "Notifications from My games").performClick();
        assertNotNull(waitForChannel(true));

        // one sport: its notification types are listed under the general settings
        List<String> texts = AppRunner.texts(generalList);
        // The failure message prints every row text, to show what the list held instead.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Match start", "Final result", "Goal", "Red card")));
        CheckBox goal = checkBoxOfRow(generalList, "Goal");
        // Goal starts checked, matching GOAL in the registered default settings.
        assertTrue(goal.isChecked());
        goal.performClick();
        // Polls until GOAL has left the subscription's settings.
        assertNotNull("the change reaches the stand-in",
                AppRunner.waitFor(() -> subscription().settings.contains(GOAL) ? null : Boolean.TRUE, 10000));

        // This is the same push that showed one notification in the goal test; with Goal off it
        // must show none.
        push(GAME, "[\"" + GAME + "\"]");
        assertTrue("no notification with the goal setting off", notifications().isEmpty());

        checkBoxOfRow(generalList, "Goal").performClick();
        assertNotNull("turning it on again is sent too", AppRunner.waitFor(() -> subscription().settings.contains(GOAL) ? Boolean.TRUE : null, 10000));
    }

    @Test
    public void appUpdateResubscribesChannels() throws Exception {
        markArsenalChelsea(AppRunner.startMainScreen());
        assertNotNull(waitForChannel(true));
        subscription().channels.clear(); // the push server lost them

        Application app = RuntimeEnvironment.getApplication();
        // Setting the class delivers the package-replaced broadcast straight to
        // MyPackageReplacedReceiver.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setClass(app, AppUpdatedReceiver.MyPackageReplacedReceiver.class));
        assertNotNull("the update subscribes the game again", waitForChannel(true));
    }

    @Test
    public void notificationSoundsAreInstalledAtStart() throws Exception {
        AppRunner.startMainScreen();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The sounds are expected under the files root, in notification_sounds followed by the
        // package name.
        File dir = new File(FileUtils.getFilesRootDirectory() + "/notification_sounds/" + pkg);
        // Polls until the selected sound URI setting is non-null, which marks the install as done.
        String selected = AppRunner.waitFor(() -> eu.ralravik.RalraVik_cz.utils.settings.Settings
                .getString(eu.ralravik.RalraVik_cz.utils.settings.Settings.Keys.PUSH_NOTIFICATION_SOUND_URI), 10000);
        String[] files = dir.list();
        assertNotNull(files);
        // Exactly two sound files are expected in the directory.
        assertEquals(2, files.length);
        assertTrue(selected, selected.contains("notification_sound"));
        // The selected URI must point to a file that exists and is not empty.
        assertTrue(new File(Uri.parse(selected).getPath()).length() > 0);
    }

    /** From the main screen's "All matches" list, the star of Arsenal - Chelsea is tapped. */
    private static MyGamesIconViewImpl markArsenalChelsea(EventListActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        AppRunner.waitForText(root, "England", 20000);
        // The leagues ListView is the first child of listLeagues; its row 0 is tapped.
        ListView leagues = (ListView) ((ViewGroup) root.findViewById(R.id.listLeagues)).getChildAt(0);
        leagues.performItemClick(leagues.getChildAt(0), 0, leagues.getItemIdAtPosition(0));
        // Collects every visible star and returns the one whose parent row shows both Arsenal and
        // Chelsea; null keeps waitFor polling while the rows load.
        MyGamesIconViewImpl star = AppRunner.waitFor(() -> {
            List<View> stars = new ArrayList<>();
            find(root, MyGamesIconViewImpl.class, stars);
            for (View s : stars) {
                if (AppRunner.texts((View) s.getParent()).containsAll(java.util.Arrays.asList("Arsenal", "Chelsea"))) {
                    return (MyGamesIconViewImpl) s;
                }
            }
            return null;
        }, 20000);
        // the app's state outlives a test in this process: the game may be a my game already
        if (!star.isChecked()) {
            star.performClick();
        }
        return star;
    }

    /** The stand-in's subscription of the newest token. */
    private static StandInServer.Subscription subscription() {
        // Keeps the last value in the map's iteration order; the result is null when no token is
        // registered.
        StandInServer.Subscription last = null;
        for (StandInServer.Subscription s : StandInServer.subscriptions().values()) {
            last = s;
        }
        return last;
    }

    /**
     * Returns TRUE once GAME's presence in the current channels equals present. A missing
     * subscription counts as not yet, and the result is null after 10 s.
     */
    private static Boolean waitForChannel(boolean present) {
        Supplier<Boolean> check = () -> {
            StandInServer.Subscription s = subscription();
            return s != null && s.channels.contains(GAME) == present ? Boolean.TRUE : null;
        };
        return AppRunner.waitFor(check, 10000);
    }

    /** A GCM goal push. */
    private static void push(String eventId, String channels) {
        // Builds an EVENT_CHANGE push with the goal message; the event id is also used as sign,
        // and channels is passed as JSON text.
        push("type", "EVENT_CHANGE", "event_id", eventId, "message", "Goal! Arsenal 2:0", "sign", eventId,
                "channels", channels, "settings", "[\"" + GOAL + "\"]");
    }

    /** A GCM push with these extras (key, value, ...) as Play services deliver it: broadcast, then the wakeful service. */
    private static void push(String... extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        // Extras come in key-value pairs; an odd count would fail on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            gcm.putExtra(extras[i], extras[i + 1]);
        }
        // The broadcast is sent straight to PushBroadcastReceiver by class, and the receiver is
        // expected to start PushIntentService.
        app.sendBroadcast(gcm.setClass(app, PushFactory.PushBroadcastReceiver.class));
        AppRunner.run(50);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work in this thread, so its notification is posted
        // before push returns.
        Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();
        AppRunner.run(100);
    }

    /**
     * Returns the intent saved in the content PendingIntent of the notification with exactly this
     * text, and fails the test if none matches.
     */
    private static Intent tapOf(List<Notification> shown, String text) {
        for (Notification n : shown) {
            if (text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + text);
    }

    /**
     * Starts the splash screen with the tapped intent and polls up to 20 s for the activity it
     * starts next; the result is null if none is started.
     */
    private static Intent splashHandsOver(Intent tap) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        return AppRunner.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Every notification posted so far in this test, as recorded by the Robolectric shadow.
        return shadowOf(nm).getAllNotifications();
    }

    private static CheckBox checkBoxOfRow(ListView list, String name) {
        // Only laid-out child rows are searched, so a row scrolled off screen is not found and the
        // test fails with no row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.texts(row).contains(name)) {
                return (CheckBox) row.findViewById(R.id.settings_item_check);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Unlike the text search in TablesTest, visibility is checked only on the match itself, so
     * children of a hidden group are still visited.
     */
    private static void find(View v, Class<?> c, List<View> out) {
        if (c.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), c, out);
            }
        }
    }
}
