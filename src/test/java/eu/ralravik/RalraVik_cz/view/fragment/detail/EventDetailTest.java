/*
 * Opens event details the way a user does, by tapping rows on the main screen, and reads what they
 * show through AppRunner's text collection. tabRows and highlightRow click every tab in the
 * tabhost and render each row through the list adapter, so rows outside the visible area are read
 * too. Two tests change the server's state, either its data file or its down flag, and reset it in
 * finally. The odds test changes settings by driving the activity lifecycle by hand: it pauses and
 * stops the main screen around SettingsActivity, then restarts and resumes it.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import standin.StandInServer;

/**
 * Event detail (ParentFragment + TabFragment) opened from the Matches tab (league, then event),
 * against the stand-in server: header, the tabs of the event's dc_ feed and their rows, the refresh through
 * the g_ signs, the odds in the chosen format, the share button, and the network error of a detail opened
 * offline; on a wide screen, the detail in the right pane.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventDetailTest {

    /**
     * Checks a finished match's header, and that the tab titles and rows together hold the
     * expected texts. tabRows merges all tabs into one list, so each text is checked as present
     * somewhere in the detail, not on a particular tab.
     */
    @Test
    public void finishedMatchShowsHeaderAndEachTabsRows() throws Exception {
        View root = openDetail("Liverpool").getWindow().getDecorView();
        // The Summary tab title showing means the detail has loaded. The screen's texts become the
        // failure message if it does not.
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Summary", 20000));
        List<String> header = AppRunner.texts(root.findViewById(R.id.fragment_event_detail_header));
        assertTrue(header.toString(), header.containsAll(List.of("Liverpool", "Manchester City", "2 - 2", "Finished")));

        List<String> tabs = tabRows(root);
        assertTrue(tabs.toString(), tabs.contains("Summary") && tabs.contains("Statistics") && tabs.contains("H2H")
                && tabs.contains("Standings") && tabs.contains("Live commentary"));
        assertTrue(tabs.toString(), tabs.contains("Szoboszlai D.") && tabs.contains("2nd Half"));
        assertTrue(tabs.toString(), tabs.contains("Goal: Szoboszlai D. (Liverpool)."));
        assertTrue(tabs.toString(), tabs.contains("Last matches: Liverpool"));
        assertTrue(tabs.toString(), tabs.contains("Manchester City"));
    }

    /** A match detail opened while the stand-in is down shows the network error; back up, a retry shows its header and summary. */
    @Test
    public void detailOpenedOfflineShowsTheErrorAndLoadsOnRetry() throws Exception {
        // The league list loads while the server is up; only the detail is opened while it is
        // down.
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.tapRow(root, "Premier League (3)"));
        assertTrue(AppRunner.waitForText(root, "Liverpool", 20000));
        View error;
        // setDown is reset in finally, so a failed wait cannot leave the server down for later
        // tests.
        StandInServer.setDown(true);
        try {
            assertTrue(AppRunner.tapRow(root, "Liverpool"));
            error = AppRunner.waitForNetworkError(main, 10000);
            // Keeps the server down a little longer after the error shows, so that it is the retry
            // that loads the detail.
            AppRunner.run(500);
        } finally {
            StandInServer.setDown(false);
        }
        assertNotNull("the network error view shows", error);
        // The retry comes after setDown(false), so the request it makes gets an answer.
        AppRunner.tapRetry(error);
        assertTrue(AppRunner.waitForText(root, "Summary", 20000));
        List<String> header = AppRunner.texts(root.findViewById(R.id.fragment_event_detail_header));
        assertTrue(header.toString(), header.containsAll(List.of("Liverpool", "Manchester City", "2 - 2")));
        // Rows are built through the adapter rather than read from the screen, so a row counts
        // even when the list has not laid it out. The lambda returns null until the row is found.
        assertNotNull("the summary lists its rows", AppRunner.waitFor(() -> {
            ListView list = (ListView) root.findViewById(R.id.list);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains("Szoboszlai D.")) {
                    return true;
                }
            }
            return null;
        }, 10000));
    }

    /**
     * Match history rows hold the home score, the minute with the scorer, and the away score. Each
     * goal row must show the score after that goal: for example the 14th-minute row reads 1 and 0,
     * and the 88th-minute row reads 2 and 2.
     */
    @Test
    public void finishedMatchShowsTheScoreAfterEachGoalInMatchHistory() throws Exception {
        View root = openDetail("Liverpool").getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Match history", 20000));
        // Clicks every tab whose texts include Match history. The list read afterwards belongs to
        // the last tab clicked.
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.tabhost);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            if (AppRunner.texts(tabs.getChildAt(t)).contains("Match history")) {
                tabs.getChildAt(t).performClick();
            }
        }
        List<List<String>> rows = new ArrayList<>();
        // The rows are rebuilt on each poll after clear, so they reflect the latest adapter. The
        // wait ends once the last goal's row appears, and the full check below runs on those same
        // rows, or on the last poll's rows if the wait gives up.
        AppRunner.waitFor(() -> {
            ListView list = (ListView) root.findViewById(R.id.list);
            rows.clear();
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                rows.add(AppRunner.texts(list.getAdapter().getView(i, null, list)));
            }
            return rows.contains(List.of("2", "88' Szoboszlai D.", "2")) ? true : null;
        }, 10000);
        assertTrue(rows.toString(), rows.containsAll(List.of(List.of("1st Half"), List.of("1", "14' Salah M.", "0"),
                List.of("2nd Half"), List.of("1", "51' Haaland E.", "1"), List.of("1", "66' Foden P.", "2"), List.of("2", "88' Szoboszlai D.", "2"))));
    }

    @Test
    public void scheduledCupMatchListsMissingPlayersAndTheDraw() throws Exception {
        // Uses the two-argument openDetail because this match sits under a cup group row and not
        // the default league.
        View root = openDetail("Champions League - Group B (2)", "Tottenham").getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Summary", 20000));
        List<String> tabs = tabRows(root);
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Missing players", "Maddison J.", "Questionable players", "Musiala J.")));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Standings", "Draw", "1/8-finals", "Arsenal - Bayern Munich")));
    }

    @Test
    public void liveMatchFollowsScoreChangeOnStandIn() throws Exception {
        // A temp copy of the data lets the test append to it without changing the shared file.
        Path data = Files.createTempFile("standin", ".txt");
        Files.copy(Paths.get("stubs/standin/data.txt"), data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The server reads the copy from now on, and useData(null) in finally restores the
        // default.
        StandInServer.useData(data);
        try {
            View root = openDetail("Arsenal").getWindow().getDecorView();
            assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Summary", 20000));
            View header = root.findViewById(R.id.fragment_event_detail_header);
            List<String> before = AppRunner.texts(header);
            // Before the change, the header must hold both teams and the score parts 1 and 0.
            assertTrue(before.toString(), before.containsAll(List.of("Arsenal", "Chelsea", "1", "0")));
            List<String> rows = tabRows(root);
            assertTrue(rows.toString(), rows.contains("Saka B.") && rows.contains("Lineups"));

            // Appends a goal for the second side in this event. The new goal must reach the
            // header, and through a new sign it must also make the summary tab reload.
            Files.write(data, "incident | event=e21 | min=20 | side=2 | type=goal | player=Jackson N.\n".getBytes(),
                    StandardOpenOption.APPEND);
            // Allows up to a minute for the header to show 1 - 1 from the changed data.
            assertTrue(AppRunner.texts(header).toString(), AppRunner.waitForText(header, "1 - 1", 60000));
            assertNotNull("the summary tab reloads with its new sign",
                    AppRunner.waitFor(() -> tabRows(root).contains("Jackson N.") ? true : null, 30000));
        } finally {
            StandInServer.useData(null);
        }
    }

    @Test
    public void liveMatchOddsFollowTheChosenFormat() throws Exception {
        // Each pass picks a format, opens the live match, and checks one odd on the Odds tab and
        // one in the summary. For example, the summary odd 2.10 in EU format reads 11/10 in UK
        // format and +110 in US format, since 2.10 - 1 = 1.10 = 11/10 and 1.10 × 100 = 110.
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "England", 20000));
        assertDetailOdds(main, OddsFormater.Format.UK, "12/5", "11/10");

        // back to the leagues, where the left button opens the side menu
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(AppRunner.waitForText(root, "England", 10000));
        assertDetailOdds(main, OddsFormater.Format.EU, "3.40", "2.10");

        // 3.30 in US format is +230, not the +229 of a float product just below 230
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(AppRunner.waitForText(root, "England", 10000));
        // +230 is the expected US text for an EU odd of 3.30, because (3.30 - 1) × 100 = 230.
        assertDetailOdds(main, OddsFormater.Format.US, "+230", "+110");
    }

    /** With the format chosen in the settings, the live match's Odds tab and summary show the odds so. */
    private static void assertDetailOdds(EventListActivity main, OddsFormater.Format format, String odd, String summaryOdd) {
        // The format is changed first, so the detail opened afterwards renders with it.
        chooseOddsFormat(main, format);
        View root = main.getWindow().getDecorView();
        // This league holds the live match that carries the odds these checks read.
        assertTrue(AppRunner.tapRow(root, "LaLiga (2)"));
        assertTrue(AppRunner.tapRow(root, "Real Madrid"));
        assertTrue("odds tab", shownOnTab(root, "Odds", odd));
        assertTrue("summary", shownOnTab(root, "Summary", summaryOdd));
    }

    /** Opens the settings from the side menu, picks the odds format there, and comes back. */
    private static void chooseOddsFormat(EventListActivity main, OddsFormater.Format format) {
        // Tapping the menu row only records a start of SettingsActivity. Its intent is taken from
        // the shadow, and the activity is then built by hand.
        AppRunner.tapMenuRow(main, Translate.get("TRANS_PORTABLE_SETTINGS"));
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        // The instrumentation calls main's lifecycle callbacks in the order a switch to another
        // screen would: main pauses, the settings screen is set up, then main stops.
        Instrumentation screen = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        screen.callActivityOnPause(main);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup();
        screen.callActivityOnStop(main);
        assertTrue(AppRunner.tapRow(settings.get().getWindow().getDecorView(), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT")));
        // The format picker is the latest dialog. Its rows follow getSortedFormats, so the
        // format's index in that list is the row to click.
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int position = OddsFormater.Format.getSortedFormats().indexOf(format);
        formats.performItemClick(formats.getChildAt(position), position, 0);
        // Returning mirrors a real return from settings: settings pauses, main restarts, starts
        // and resumes, and settings is then stopped and destroyed.
        settings.pause();
        screen.callActivityOnRestart(main);
        screen.callActivityOnStart(main);
        screen.callActivityOnResume(main);
        // onPostResume is protected in Activity, so it is called through reflection to finish
        // main's resume.
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
        settings.stop().destroy();
    }

    /** Taps the detail tab with the title once it is there, and waits until its rows on screen show the text. */
    private static boolean shownOnTab(View root, String tab, String text) {
        // The tab view may appear only after the detail loads, so the test waits for it before
        // clicking.
        AppRunner.waitFor(() -> tabView(root, tab), 10000).performClick();
        // The list's visible texts must contain the exact string. The method returns false when
        // the wait ends with null.
        return AppRunner.waitFor(() -> {
            View list = root.findViewById(R.id.list);
            return list != null && AppRunner.texts(list).contains(text) ? true : null;
        }, 10000) != null;
    }

    /**
     * Searches depth-first for the first clickable view whose collected texts are exactly the tab
     * title and nothing else. A view with extra text is passed over, and its children are searched
     * instead.
     */
    private static View tabView(View view, String tab) {
        if (view.hasOnClickListeners() && AppRunner.texts(view).equals(List.of(tab))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tabView(((ViewGroup) view).getChildAt(i), tab);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shareWritesScreenshotAndSendsIt() throws Exception {
        EventListActivity main = openDetail("Liverpool");
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "Summary", 20000));
        View share = root.findViewById(R.id.shareButton);
        // The share button must be visible once the detail has loaded.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The app may start either the send intent itself or a chooser that wraps it. In the
        // second case the send intent is unpacked from EXTRA_INTENT.
        Intent sent = AppRunner.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10000);
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The screenshot is shared as a content URI. The file itself is written to
        // screenshot/screenshot.jpg under the app's files directory and must not be empty.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        File shot = new File(main.getFilesDir(), "screenshot/screenshot.jpg");
        assertTrue(shot.length() > 0);
    }

    @Test
    public void highlightAsksOnceThenOpensVideo() throws Exception {
        EventListActivity main = openDetail("Liverpool");
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "Summary", 20000));
        // The highlight's video URL on the local server. A resolve entry for a view intent on this
        // URL is registered so an activity exists to open it.
        String url = "http://127.0.0.1:8080/video/e25-88";
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "stand.in.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), browser);
        View row = highlightRow(root);
        assertNotNull("the highlights tab lists the stand-in's highlight", row);

        row.performClick();
        // The first tap shows a confirmation dialog. Checking its don't-show-again box before
        // confirming must stop the dialog from returning.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.CompoundButton) dialog.findViewById(R.id.chbDontShowAgain)).setChecked(true);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(200);
        // The view intent may be started from the activity or from the application context, so
        // nextStarted checks both.
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // The second tap must open the video straight away. The latest dialog is still the same
        // object, which shows that no new dialog appeared.
        row.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == dialog);
        assertEquals(url, nextStarted(main).getDataString());
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp-land")
    public void wideScreenOpensMatchesInRightPaneAndClosesIt() throws Exception {
        EventListActivity main = openDetail("Liverpool");
        assertTrue(main.isTwoPane());
        View root = main.getWindow().getDecorView();
        View right = root.findViewById(R.id.wrapper_container_right);
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(right, "Summary", 20000));
        List<String> header = AppRunner.texts(right.findViewById(R.id.fragment_event_detail_header));
        assertTrue(header.toString(), header.containsAll(List.of("Liverpool", "Manchester City", "2 - 2")));
        // The left pane is the parent of the list container, so its texts include the match rows.
        View left = (View) root.findViewById(R.id.wrapper_container).getParent();
        assertTrue("the matches stay on the left", AppRunner.texts(left).containsAll(List.of("Liverpool", "Arsenal", "Tottenham")));
        View bar = root.findViewById(R.id.rightPartWrap);
        assertTrue(AppRunner.texts(bar).toString(), AppRunner.texts(bar).contains("Premier League"));

        // Tapping another match replaces the detail in the right pane, and the first match's home
        // team must no longer show there.
        assertTrue("second event row", AppRunner.tapRow(left, "Arsenal"));
        assertTrue(AppRunner.texts(right).toString(), AppRunner.waitForText(right, "Chelsea", 20000));
        assertTrue(AppRunner.texts(right).toString(), !AppRunner.texts(right).contains("Liverpool"));

        View close = bar.findViewById(R.id.closeRightPaneButton);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing must hide both the right pane and its bar with GONE once the UI has run for half
        // a second.
        close.performClick();
        AppRunner.run(500);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * Reads the activity's shadow first and then the application's, because each context records
     * its own starts.
     */
    private static Intent nextStarted(EventListActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent != null ? intent : shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /** Taps through the tabs until the highlights tab lists its row, which is returned. */
    private static View highlightRow(View root) {
        // Each tab is clicked and given 1.5 seconds to load. Its rows are then built through the
        // adapter and searched for the highlight text, which has a newline between the scorer and
        // the score. The first match is returned, and null means no tab listed it.
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.tabhost);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            tabs.getChildAt(t).performClick();
            AppRunner.run(1500);
            ListView list = (ListView) root.findViewById(R.id.list);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (AppRunner.texts(row).contains("Goal Szoboszlai D.\nLiverpool 2:2")) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Opens the detail as a user does: on the Matches tab, taps the league (the Premier League), then the team's match. */
    private static EventListActivity openDetail(String team) throws Exception {
        return openDetail("Premier League (3)", team);
    }

    private static EventListActivity openDetail(String league, String team) throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        // tapRow's result is asserted, so a missing league or event row fails with the message
        // given.
        assertTrue("league row", AppRunner.tapRow(root, league));
        assertTrue("event row", AppRunner.tapRow(root, team));
        return main;
    }

    /** Taps each tab of the detail and collects the tab titles and the texts of the rows it lists. */
    private static List<String> tabRows(View root) {
        // For each tab, the title texts are added before the tab is clicked. The list then gets up
        // to 5 seconds to hold more than two rows, so a tab with two rows or fewer is read only
        // after the full wait.
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.tabhost);
        List<String> out = new ArrayList<>();
        for (int t = 0; t < tabs.getChildCount(); t++) {
            out.addAll(AppRunner.texts(tabs.getChildAt(t)));
            tabs.getChildAt(t).performClick();
            AppRunner.waitFor(() -> {
                ListView list = (ListView) root.findViewById(R.id.list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2 ? true : null;
            }, 5000);
            ListView list = (ListView) root.findViewById(R.id.list);
            // Rows are built from the adapter, so entries outside the visible area are collected
            // too.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.addAll(AppRunner.texts(list.getAdapter().getView(i, null, list)));
            }
        }
        return out;
    }
}
