/*
 * Robolectric tests start the app, or open it from a notification Intent or a search result, then
 * read the EventListActivity's visible sticky list. They read the list by asking its adapter for
 * every row view, so rows off screen count too. Rows are found by their texts and clicked by
 * adapter position. Scores and times are read from TextViews by id, and a hidden view reads as
 * empty. Tests that change served data write a temp copy of stubs/standin/data.txt with one extra
 * incident line, point StandInServer at it and restore the default in finally. Updates due by time
 * are forced by idling the main looper for UPDATE_INTERVAL.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SearchActivity;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.StandInServer;

/**
 * The event lists from the start against the stand-in server (stubs/standin/data.txt): the
 * Matches tab's leagues of the day and a league's matches (also opened offline), the Live tab and its updates, the
 * calendar's days and the empty day, and a race stage's events opened by its notification or by
 * a race row of a participant page.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    /** The app's update interval (config_updaterInterval). */
    private static final long UPDATE_INTERVAL = 10000;

    /**
     * main and root are always set together by show; root is main's decor view, where every view
     * search starts.
     */
    private EventListActivity main;
    private View root;

    private void startMainScreen() throws Exception {
        show(AppRunner.startMainScreen());
        // The league row appearing shows that the day's data has loaded.
        assertNotNull("the Matches tab lists the day's leagues", waitForRow("Premier League (3)"));
    }

    private void show(EventListActivity activity) {
        main = activity;
        root = main.getWindow().getDecorView();
    }

    @Test
    public void matchesTabListsTheDaysLeaguesAndALeagueShowsItsMatches() throws Exception {
        startMainScreen();
        List<String> leagues = new ArrayList<>();
        for (View row : rows()) {
            // The texts of all rows are pooled so that country names and league rows can be
            // checked together.
            leagues.addAll(AppRunner.texts(row));
        }
        assertTrue(leagues.toString(), leagues.containsAll(List.of("England", "Spain", "LaLiga (2)", "Germany", "Bundesliga (2)")));

        assertTrue(click("Premier League (3)"));
        View finished = waitForRow("Liverpool");
        assertNotNull("the league's matches are shown", finished);
        // A finished match shows both sides' scores.
        assertEquals(List.of("2", "2"), score(finished));
        View scheduled = waitForRow("Tottenham");
        assertTrue("a fixture shows its odds", AppRunner.texts(scheduled).contains("1.70"));
        // A fixture's home score reads empty because its view is not VISIBLE, and text turns a
        // hidden view into "".
        assertEquals("", text(scheduled, R.id.fragment_listEvent_textView_homeResultCurrent));
        for (View row : rows()) {
            // No row may belong to another league.
            assertFalse("only the league's matches", AppRunner.texts(row).contains("Real Madrid"));
        }
    }

    @Test
    public void leagueListStandingsLinkOpensTheLeaguePageOfATableOrADraw() throws Exception {
        startMainScreen();
        assertTrue(click("Premier League (3)"));
        assertNotNull("a league with a table links to its standings", waitForRow("Standings"));
        assertTrue(click("Standings"));
        // The text "1." is taken as the sign that the table has drawn.
        assertTrue("its league page shows the table", AppRunner.waitForText(root, "1.", 20000));
        // back to the league's list, then to the day's leagues
        main.onBackPressed();
        main.onBackPressed();
        // A week back, the served data has a play-off stage whose league links to its draw.
        pickDay(-7);
        assertTrue(click("Champions League - Play Offs (1)"));
        assertNotNull("a knockout stage links to its draw", waitForRow("Draw"));
        assertTrue(click("Draw"));
        assertTrue("its league page shows the draw", AppRunner.waitForText(root, "Real Madrid - Bayern Munich", 20000));
    }

    @Test
    public void liveTabListsOnlyLiveEventsAndFollowsAChangedScore() throws Exception {
        startMainScreen();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(TabTypes.LIVE_MATCHES.getTabString());
        View bayern = waitForRow("Bayern Munich");
        assertNotNull("the Live tab lists the live events", bayern);
        assertEquals(List.of("1", "0"), score(bayern));
        // None of the matches that are not live may be listed.
        for (String notLive : List.of("Tottenham", "Liverpool", "Sevilla")) {
            assertNull("only live events: " + notLive, row(notLive));
        }
        // the away side scores: the stand-in serves the data with one more goal from now on
        Path data = Files.createTempFile("standin", ".txt");
        try {
            // The extra line gives event e23 a goal for side 2, taking the Bayern Munich row from
            // 1–0 to 1–1.
            Files.write(data, (new String(Files.readAllBytes(Paths.get("stubs/standin/data.txt")), StandardCharsets.UTF_8)
                    + "\nincident | event=e23 | min=2 | side=2 | type=goal | player=Guirassy S.\n").getBytes(StandardCharsets.UTF_8));
            StandInServer.useData(data);
            // the app's clock moves on by the interval at once (AppRunner.waitFor moves it slower than real time)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UPDATE_INTERVAL));
            assertNotNull("the changed score appears after the update interval",
                    AppRunner.waitFor(() -> row("Bayern Munich") != null && score(row("Bayern Munich")).equals(List.of("1", "1")) ? main : null, 10000));
        } finally {
            // Default data comes back and the temp file goes even when an assertion fails.
            StandInServer.useData(null);
            Files.delete(data);
        }
    }

    /**
     * A league opened while the stand-in is down shows the network error once its update fails, and
     * again when a retry fails too; with the stand-in back, a retry loads its matches, with the goal
     * scored meanwhile.
     */
    @Test
    public void leagueOpenedOfflineShowsTheErrorOnEachFailedTryAndLoadsOnRetryOnceBack() throws Exception {
        // as in a new process: the lists of earlier tests' screens go, whose updates were due on their looper
        AbstractLoader.clear();
        startMainScreen();
        Path data = Files.createTempFile("standin", ".txt");
        // The server goes down after the leagues have loaded, so only requests from now on fail.
        StandInServer.setDown(true);
        try {
            assertTrue(click("Premier League (3)"));
            // The league's matches still show; the failure comes with the update one interval
            // later.
            assertNotNull(waitForRow("Arsenal"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UPDATE_INTERVAL));
            View error = AppRunner.waitForNetworkError(main, 10000);
            assertNotNull("the network error view shows", error);
            // Each tapRetry is a new try; while the server stays down, the error view must come
            // back.
            AppRunner.tapRetry(error);
            error = AppRunner.waitForNetworkError(main, 10000);
            assertNotNull("a retry that fails shows it again", error);
            AppRunner.run(500);

            // The extra goal for side 2 of e21 takes the Arsenal row to 1–1, showing that the data
            // was fetched anew.
            Files.write(data, (new String(Files.readAllBytes(Paths.get("stubs/standin/data.txt")), StandardCharsets.UTF_8)
                    + "\nincident | event=e21 | min=20 | side=2 | type=goal | player=Jackson N.\n").getBytes(StandardCharsets.UTF_8));
            StandInServer.useData(data);
            // The data is swapped before the server comes back, so the first answer already
            // carries the goal.
            StandInServer.setDown(false);
            AppRunner.tapRetry(error);
            // Besides the score, neither the network error nor the loading dialog may still be
            // showing.
            assertNotNull("the league's matches load with the new score", AppRunner.waitFor(() -> row("Arsenal") != null
                    && score(row("Arsenal")).equals(List.of("1", "1")) && main.getDialogManager().getVisibleDialog() != DialogManager.Types.NETWORK_ERROR
                    && main.getDialogManager().getVisibleDialog() != DialogManager.Types.LOADING ? main : null, 20000));
        } finally {
            // The server is brought back up even when the test fails midway.
            StandInServer.setDown(false);
            StandInServer.useData(null);
            Files.delete(data);
        }
    }

    @Test
    public void calendarShowsYesterdaysResultsTomorrowsFixturesAndAnEmptyDay() throws Exception {
        startMainScreen();
        pickDay(-1);
        assertTrue(click("Premier League (1)"));
        View result = waitForRow("Chelsea");
        assertNotNull("yesterday's result", result);
        // Yesterday's Chelsea row shows a 1–3 result and one home red card.
        assertEquals(List.of("1", "3"), score(result));
        assertEquals("1", text(result, R.id.fragment_listEvent_textView_homeRedCards));

        pickDay(1);
        assertTrue(click("Premier League (2)"));
        View fixture = waitForRow("Everton");
        assertNotNull("tomorrow's fixture", fixture);
        assertEquals("15:00", text(fixture, R.id.fragment_listEvent_textView_startTime));

        pickDay(3);
        // Three days ahead has no matches: the list holds exactly one row, and that row is the
        // no-match message.
        View empty = AppRunner.waitFor(() -> {
            List<View> rows = rows();
            return rows.size() == 1 && rows.get(0).findViewById(R.id.no_match_today_msg) != null ? rows.get(0) : null;
        }, 10000);
        assertNotNull("an empty day shows the empty-list row", empty);
        assertFalse(text(empty, R.id.no_match_today_msg).isEmpty());
    }

    @Test
    public void raceStageNotificationOpensTheStagesEvents() throws Exception {
        AppRunner.startServer();
        // the intent of an OPEN_RACE_STAGE notification (RaceStageOpenerHandler) for the stage pl1
        Bundle push = new Bundle();
        // The push bundle names sport 1 and race stage pl1 under the keys the splash screen reads;
        // the flags are those of the notification's Intent.
        push.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", 1);
        push.putString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID", "pl1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("ACTIVITY_SETTINGS_BUNDLE", push);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        Intent next = AppRunner.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
        assertNotNull("the splash screen hands over", next);
        // show points main and root at the screen that the splash screen handed over.
        show(Robolectric.buildActivity(EventListActivity.class, next).setup().get());
        View old = waitForRow("Tottenham");
        assertNotNull("the stage's events", old);
        assertEquals("its matches of every day", List.of("0", "2"), score(old));
        assertTrue("and tomorrow's", rows().stream().anyMatch(row -> AppRunner.texts(row).containsAll(List.of("17:30", "Manchester City", "Arsenal"))));
        assertTrue(AppRunner.texts(root).contains("Premier League"));
        for (View row : rows()) {
            assertFalse("only the stage's events", AppRunner.texts(row).contains("Real Madrid"));
        }
    }

    @Test
    public void raceRowOfAParticipantPageOpensTheStagesEvents() throws Exception {
        startMainScreen();
        // a search result opens the page of a participant whose page lists races
        root.findViewById(R.id.searchButton).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.search_field)).setText("racer");
        assertTrue(AppRunner.tapRow(search.findViewById(R.id.content), "Racer X"));
        // The tapped result's Intent builds a new main screen, the participant page, so root is
        // re-pointed to it.
        main = Robolectric.buildActivity(EventListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        root = main.getWindow().getDecorView();
        // Race rows are found by their race_name view rather than through the sticky list that
        // rows uses.
        View race = AppRunner.waitFor(() -> raceRow(root), 15000);
        assertNotNull("the participant page lists its races", race);
        assertTrue(race.performClick());
        View other = waitForRow("Racer Y");
        assertNotNull("the race's stage lists its events", other);
        // Exactly two rows of the stage list carry Racer X.
        assertEquals(2, rows().stream().filter(row -> AppRunner.texts(row).contains("Racer X")).count());

        // back on the participant page, whose races are loaded, no loading view stays over them
        main.onBackPressed();
        DialogManager dialogs = main.getDialogManager();
        assertNotNull(AppRunner.waitFor(() -> raceRow(root), 10000));
        // Five seconds of looper time pass, so a loading view that was still due would have shown
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("no loading view", dialogs.getVisibleDialog() != DialogManager.Types.LOADING);
    }

    /** A race row of the participant page's list, as the list draws it. */
    private static View raceRow(View view) {
        // Each adapter row is built anew with getView, so rows outside the laid-out children are
        // checked too; the first row holding race_name is returned.
        if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row.findViewById(R.id.race_name) != null) {
                    return row;
                }
            }
        }
        // The instanceof check in the loop condition skips views that have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = raceRow(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Taps the day in the calendar list of the action bar, as the user does. */
    private void pickDay(int day) {
        ListView calendar = (ListView) main.findViewById(R.id.calendar_menu);
        // The calendar list is centred on today: with N rows, (N - 1) / 2 is today. For example,
        // with 15 rows today is at 7 and pickDay(-7) taps row 0.
        int position = day + (calendar.getAdapter().getCount() - 1) / 2;
        // The position is passed as the row's id as well.
        calendar.performItemClick(calendar.getAdapter().getView(position, null, calendar), position, position);
        // For every day but 3, "England" shows that the day's leagues have loaded; for day 3, null
        // waits for any first row.
        assertNotNull(waitForRow(day == 3 ? null : "England"));
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A view that is not VISIBLE reads as "", so a hidden score is an empty score.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static List<String> score(View row) {
        return List.of(text(row, R.id.fragment_listEvent_textView_homeResultCurrent),
                text(row, R.id.fragment_listEvent_textView_awayResultCurrent));
    }

    /** The visible sticky list's inner list. */
    private static ListView list(View view) {
        // Only a shown ListView inside a StickyListHeadersListView counts, so other lists, such as
        // the calendar, are passed over.
        if (view instanceof ListView && view.isShown() && view.getParent() instanceof StickyListHeadersListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The rows of the visible list, as the list draws them. */
    private List<View> rows() {
        // With no list or adapter yet, this returns an empty list so that callers keep waiting
        // rather than failing.
        ListView list = list(root);
        if (list == null || list.getAdapter() == null) {
            return Collections.emptyList();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row view each time, so the views
            // are not the ones on screen.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private View row(String text) {
        for (View row : rows()) {
            // A null text matches the first row, if there is one.
            if (text == null || AppRunner.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private View waitForRow(String text) {
        return AppRunner.waitFor(() -> row(text), 10000);
    }

    /** Taps the row showing the text. */
    private boolean click(String text) {
        ListView list = list(root);
        List<View> rows = rows();
        // The index into rows equals the adapter position, so it serves as both the position and
        // the id of the click.
        for (int i = 0; i < rows.size(); i++) {
            if (AppRunner.texts(rows.get(i)).contains(text)) {
                return list.performItemClick(rows.get(i), i, i);
            }
        }
        return false;
    }
}
