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
 * the g_ signs, the odds in the chosen format, and the share button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventDetailTest {

    @Test
    public void finishedMatchShowsHeaderAndEachTabsRows() throws Exception {
        View root = openDetail("Liverpool").getWindow().getDecorView();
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

    @Test
    public void scheduledCupMatchListsMissingPlayersAndTheDraw() throws Exception {
        View root = openDetail("Champions League - Group B (2)", "Tottenham").getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Summary", 20000));
        List<String> tabs = tabRows(root);
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Missing players", "Maddison J.", "Questionable players", "Musiala J.")));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Standings", "Draw", "1/8-finals", "Arsenal - Bayern Munich")));
    }

    @Test
    public void liveMatchFollowsScoreChangeOnStandIn() throws Exception {
        Path data = Files.createTempFile("standin", ".txt");
        Files.copy(Paths.get("stubs/standin/data.txt"), data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        StandInServer.useData(data);
        try {
            View root = openDetail("Arsenal").getWindow().getDecorView();
            assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "Summary", 20000));
            View header = root.findViewById(R.id.fragment_event_detail_header);
            List<String> before = AppRunner.texts(header);
            assertTrue(before.toString(), before.containsAll(List.of("Arsenal", "Chelsea", "1", "0")));
            List<String> rows = tabRows(root);
            assertTrue(rows.toString(), rows.contains("Saka B.") && rows.contains("Lineups"));

            Files.write(data, "incident | event=e21 | min=20 | side=2 | type=goal | player=Jackson N.\n".getBytes(),
                    StandardOpenOption.APPEND);
            assertTrue(AppRunner.texts(header).toString(), AppRunner.waitForText(header, "1 - 1", 60000));
            assertNotNull("the summary tab reloads with its new sign",
                    AppRunner.waitFor(() -> tabRows(root).contains("Jackson N.") ? true : null, 30000));
        } finally {
            StandInServer.useData(null);
        }
    }

    @Test
    public void liveMatchOddsFollowTheChosenFormat() throws Exception {
        EventListActivity main = openDetail("LaLiga (2)", "Real Madrid");
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).toString(), AppRunner.waitForText(root, "2.10", 20000));
        chooseOddsFormat(main, OddsFormater.Format.UK);
        assertTrue("odds tab", shownOnTab(root, "Odds", "12/5"));
        assertTrue("summary", shownOnTab(root, "Summary", "11/10"));
        chooseOddsFormat(main, OddsFormater.Format.EU);
        assertTrue("odds tab", shownOnTab(root, "Odds", "3.40"));
        assertTrue("summary", shownOnTab(root, "Summary", "2.10"));
    }

    /** Opens the settings over the screen, picks the odds format there as SettingsTest does, and comes back. */
    private static void chooseOddsFormat(EventListActivity main, OddsFormater.Format format) {
        Instrumentation screen = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        screen.callActivityOnPause(main);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(main, SettingsActivity.class)).setup();
        screen.callActivityOnStop(main);
        assertTrue(AppRunner.tapRow(settings.get().getWindow().getDecorView(), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT")));
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int position = OddsFormater.Format.getSortedFormats().indexOf(format);
        formats.performItemClick(formats.getChildAt(position), position, 0);
        settings.pause();
        screen.callActivityOnRestart(main);
        screen.callActivityOnStart(main);
        screen.callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
        settings.stop().destroy();
    }

    /** Taps the detail tab with the title once it is there, and waits until its rows on screen show the text. */
    private static boolean shownOnTab(View root, String tab, String text) {
        AppRunner.waitFor(() -> tabView(root, tab), 10000).performClick();
        return AppRunner.waitFor(() -> {
            View list = root.findViewById(R.id.list);
            return list != null && AppRunner.texts(list).contains(text) ? true : null;
        }, 10000) != null;
    }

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
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent sent = AppRunner.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10000);
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        File shot = new File(main.getFilesDir(), "screenshot/screenshot.jpg");
        assertTrue(shot.length() > 0);
    }

    @Test
    public void highlightAsksOnceThenOpensVideo() throws Exception {
        EventListActivity main = openDetail("Liverpool");
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "Summary", 20000));
        String url = "http://127.0.0.1:8080/video/e25-88";
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "stand.in.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), browser);
        View row = highlightRow(root);
        assertNotNull("the highlights tab lists the stand-in's highlight", row);

        row.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.CompoundButton) dialog.findViewById(R.id.chbDontShowAgain)).setChecked(true);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(200);
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        row.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == dialog);
        assertEquals(url, nextStarted(main).getDataString());
    }

    private static Intent nextStarted(EventListActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent != null ? intent : shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /** Taps through the tabs until the highlights tab lists its row, which is returned. */
    private static View highlightRow(View root) {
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
        assertTrue("league row", AppRunner.tapRow(root, league));
        assertTrue("event row", AppRunner.tapRow(root, team));
        return main;
    }

    /** Taps each tab of the detail and collects the tab titles and the texts of the rows it lists. */
    private static List<String> tabRows(View root) {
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
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.addAll(AppRunner.texts(list.getAdapter().getView(i, null, list)));
            }
        }
        return out;
    }
}
