/*
 * Robolectric tests drive the real SearchActivity. Each test opens it from a main-screen button
 * and types into the action bar's search field. It then polls the result list's texts until the
 * wanted entries show and an excluded one is gone. Filter tabs narrow the results by kind. A
 * tapped result is checked through the Intent the search records next. In the my-teams case, that
 * Intent is built into a team page whose star toggles MyTeams through a confirm dialog. The last
 * test follows which search button the action bar shows as tabs and a match detail change.
 */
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;

/**
 * Search and the my-teams search against the stand-in's participants and leagues.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsTeamsAndCompetitionsNarrowedByTabsAndOpensResult() throws Exception {
        // open asserts the button is visible before clicking it, so this also fails if the first
        // screen hides the search button.
        SearchActivity search = open(AppRunner.startMainScreen(), R.id.searchButton);
        // Setting the text alone starts the search; the test has no submit step, and "ch" is meant
        // to hit a team and a competition at once.
        type(search, "ch");
        // A null absent text puts no exclusion on this first wait.
        assertNotNull(waitForResults(search, null, "Chelsea", "Champions League"));
        // Tab titles are matched upper-cased; the Teams tab must drop Champions League while
        // Chelsea stays.
        tab(search.findViewById(R.id.filter), Translate.get("TRANS_SEARCH_TEAMS").toUpperCase());
        assertNotNull(waitForResults(search, "Champions League", "Chelsea"));
        tab(search.findViewById(R.id.filter), Translate.get("TRANS_SEARCH_COMPETITIONS").toUpperCase());
        // The Competitions tab reverses the previous check: Chelsea must go and Champions League
        // stay.
        assertNotNull(waitForResults(search, "Chelsea", "Champions League"));

        clickResult(search, "Champions League");
        // Robolectric only records the started Intent, so the test checks its target class without
        // building the next screen.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void queryMatchingNothingShowsNoResultsAndEmptyQueryThePopularSearches() throws Exception {
        SearchActivity search = open(AppRunner.startMainScreen(), R.id.searchButton);
        type(search, "zq");
        // "zq" is meant to match nothing in the served data.
        List<String> none = waitForResults(search, null, Translate.get("TRANS_SEARCH_NO_RESULTS"));
        // The list must hold the no-results row alone, not merely contain it.
        assertEquals(Arrays.asList(Translate.get("TRANS_SEARCH_NO_RESULTS")), none);

        // The clear button sits in the action bar, so it is found from the decor view rather than
        // the activity's content.
        search.getWindow().getDecorView().findViewById(R.id.clear_search_field).performClick();
        // After clearing, the no-results row must go and the popular-searches header with Premier
        // League must come back.
        assertNotNull(waitForResults(search, Translate.get("TRANS_SEARCH_NO_RESULTS"),
                Translate.get("TRANS_SEARCH_MOST_POPULAR_SEARCHES"), "Premier League"));
    }

    @Test
    public void myTeamsSearchListsOnlyTeamsAndItsResultMarksMyTeam() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        showTab(main, TabTypes.MYGAMES);
        // My teams is a sub-tab inside the My games tab's own menu, so the tab helper searches the
        // whole decor view.
        tab(main.getWindow().getDecorView(), Translate.get("TRANS_PORTABLE_MYTEAMS").toUpperCase());
        SearchActivity search = open(main, R.id.myTeamsSearchButton);
        // The kind filter is hidden here, since this search lists teams only.
        assertEquals(View.GONE, search.findViewById(R.id.filter).getVisibility());
        type(search, "ch");
        // The popular-searches header must be gone while team results show.
        List<String> teams = waitForResults(search, Translate.get("TRANS_SEARCH_MOST_POPULAR_SEARCHES"), "Chelsea", "Manchester City");
        assertFalse(teams.contains("Champions League"));

        clickResult(search, "Chelsea");
        EventListActivity page = Robolectric.buildActivity(EventListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        View myTeamsButton = page.getWindow().getDecorView().findViewById(R.id.myTeamsButton);
        // The star becomes visible only once the team page has loaded, so the test waits for that
        // before tapping it.
        assertNotNull(AppRunner.waitFor(() -> myTeamsButton.getVisibility() == View.VISIBLE ? Boolean.TRUE : null, 10000));
        // Each tap asks for confirmation; after confirming, MyTeams reports the participant "che"
        // in and then out again.
        toggleConfirmed(myTeamsButton);
        assertTrue(MyTeams.isMyTeam("che"));
        toggleConfirmed(myTeamsButton);
        assertFalse(MyTeams.isMyTeam("che"));
    }

    /**
     * The search button comes back with the Matches tab and after a match detail; the my-teams
     * search button shows under My teams alone.
     */
    @Test
    public void searchButtonsFollowTheTabs() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        showTab(main, TabTypes.LIVE_MATCHES);
        // The Live tab hides the search button.
        assertFalse(shown(main, R.id.searchButton));
        showTab(main, TabTypes.MATCHES);
        assertTrue(shown(main, R.id.searchButton));
        assertTrue(AppRunner.tapRow(root, "Premier League (3)"));
        assertTrue(AppRunner.tapRow(root, "Arsenal"));
        // "Summary" appearing shows that the match detail opened, and the button hides there.
        assertTrue(AppRunner.waitForText(root, "Summary", 10000));
        assertFalse(shown(main, R.id.searchButton));
        main.onBackPressed();
        // Back returns to the list; 500 ms of looper time let the button come back.
        AppRunner.run(500);
        assertTrue(shown(main, R.id.searchButton));

        showTab(main, TabTypes.MYGAMES);
        // On My games, the my-teams button stays hidden until the My teams sub-tab is picked, and
        // it hides again on the My games sub-tab.
        assertFalse(shown(main, R.id.myTeamsSearchButton));
        tab(root, Translate.get("TRANS_PORTABLE_MYTEAMS").toUpperCase());
        assertTrue(shown(main, R.id.myTeamsSearchButton));
        tab(root, Translate.get("TRANS_PORTABLE_MYGAMES").toUpperCase());
        assertFalse(shown(main, R.id.myTeamsSearchButton));
        // My teams is left selected before changing the main tab, so the button must hide because
        // of the main tab and not just the sub-tab.
        tab(root, Translate.get("TRANS_PORTABLE_MYTEAMS").toUpperCase());
        showTab(main, TabTypes.LIVE_MATCHES);
        assertFalse(shown(main, R.id.myTeamsSearchButton));
        showTab(main, TabTypes.TABLES);
        assertFalse(shown(main, R.id.myTeamsSearchButton));
    }

    private static void showTab(EventListActivity main, TabTypes tab) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab.getTabString());
        // 1500 ms of looper time let the tab's content and the action bar settle before visibility
        // is read.
        AppRunner.run(1500);
    }

    private static boolean shown(EventListActivity main, int button) {
        return main.findViewById(button).getVisibility() == View.VISIBLE;
    }

    /** Taps the shown action bar button of the main screen and builds the search it starts, as Android does. */
    private static SearchActivity open(EventListActivity main, int button) {
        assertTrue(shown(main, button));
        main.findViewById(button).performClick();
        // getNextStartedActivity takes the recorded Intent off Robolectric's queue; setup runs the
        // new activity from create to resume.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the my-team star and confirms the question it asks. */
    private static void toggleConfirmed(View star) {
        star.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(100);
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.search_field)).setText(text);
    }

    /** Waits until the result list shows all the texts and not the absent one; returns its texts, or null. */
    private static List<String> waitForResults(SearchActivity search, String absent, String... texts) {
        View list = search.findViewById(R.id.content);
        return AppRunner.waitFor(() -> {
            List<String> shown = AppRunner.texts(list);
            // Returning null while the texts do not match yet keeps the wait going; with no texts
            // given, containsAll is true at once.
            return shown.containsAll(Arrays.asList(texts)) && !shown.contains(absent) ? shown : null;
        }, 10000);
    }

    /** Taps the tab of the menu (the search's filter, the My games menu of the screen) with the title. */
    private static void tab(View filter, String title) {
        ((View) AppRunner.waitFor(() -> find(filter, title), 1000).getParent()).performClick();
        // The click goes to the title's parent rather than the title itself; then 1000 ms of
        // looper time let the chosen tab take effect.
        AppRunner.run(1000);
    }

    private static void clickResult(SearchActivity search, String text) {
        ListView list = (ListView) search.findViewById(R.id.content);
        // Only the laid-out child rows are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.texts(row).contains(text)) {
                // getPositionForView maps the child back to its adapter position, which differs
                // from the child index once the list has scrolled.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no result " + text);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
