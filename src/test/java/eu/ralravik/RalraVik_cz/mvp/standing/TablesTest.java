/*
 * Drives the main screen under Robolectric into the Tables tab and walks from countries, through
 * leagues and stages, to a league page, its results paging and fixtures, and the FIFA ranking list
 * with a participant page. Most tests start with openTables, then chain click calls. Each click
 * finds a visible TextView by its exact text, taps the clickable ancestor or list row that holds
 * it, and waits up to 20 s for the next expected text. The assertions read the texts on screen
 * through AppRunner.texts, so they depend on the data StandInServer returns.
 */
package eu.ralravik.RalraVik_cz.mvp.standing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.EventListEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.ContentViewListItem;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * The Tables tab (countries, leagues, stages), the league page and the ranking list, run from the
 * main screen against the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    @Test
    public void tablesTabWalksCountryLeagueAndStageToLeaguePage() throws Exception {
        View root = openTables();
        click(root, "Europe", null);
        // the country list's favourite competitions also name the Champions League: wait for the league list
        assertNotNull(AppRunner.waitFor(() -> AppRunner.texts(root).contains("England") ? null : Boolean.TRUE, 20000));
        // Group B as the awaited text shows the stage list has opened; Group A is then checked at
        // once because the same list shows it.
        click(root, "Champions League", "Group B");
        assertTrue(AppRunner.texts(root).contains("Group A"));
        // Liverpool appears only on the opened stage's page, so waiting for it shows that Group A
        // led to the league page.
        click(root, "Group A", "Liverpool");
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("Atletico Madrid", "RB Leipzig", "Sevilla",
                Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE"))));
    }

    @Test
    public void leaguePageSwitchesBetweenStandingsResultsAndFixtures() throws Exception {
        View root = openTables();
        click(root, "Germany", "Bundesliga");
        // one stage: the league page opens straight away, on its standings table
        click(root, "Bundesliga", "Dortmund");
        // These texts come from the standings table; the results view must drop 4., as the
        // assertion two lines down checks.
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("1.", "4.", "RB Leipzig")));
        // Finished is awaited as the sign that the results list has loaded.
        click(root, Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), "Finished");
        assertFalse("the results replace the table", AppRunner.texts(root).contains("4."));
        // No next text is passed here; the wait below polls for up to 15 s until Finished has left
        // the screen.
        click(root, Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES"), null);
        assertNotNull("the fixtures replace the results",
                AppRunner.waitFor(() -> AppRunner.texts(root).contains("Finished") ? null : Boolean.TRUE, 15000));
        assertTrue(AppRunner.texts(root).contains("Leverkusen"));
    }

    @Test
    public void rankingRowOpensParticipantPage() throws Exception {
        View root = openTables();
        // Waiting for 1885.36, a text of the ranking rows, shows that the list itself has loaded
        // and not just the tapped entry.
        click(root, "FIFA World Ranking", "1885.36");
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("Argentina", "France", "Brazil", "1775.85")));
        click(root, "France", null);
        // findViewById returns null until the participant header is inflated, so waitFor polls up
        // to 15 s; the result is null if it never appears.
        TextView name = AppRunner.waitFor(() -> (TextView) root.findViewById(R.id.player_name), 15000);
        assertNotNull("the participant page header is shown", name);
        assertEquals("France", name.getText().toString());
    }

    @Test
    public void leagueListRankingsLinkOpensTheRankingList() throws Exception {
        // openTables is not used: the Premier League (3) row and its rankings link are reached
        // from the tab the main screen opens on.
        View root = AppRunner.startMainScreen().getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "Premier League (3)", 20000));
        click(root, "Premier League (3)", "FIFA World Ranking");
        click(root, "FIFA World Ranking", "1885.36");
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("Argentina", "Brazil", "1775.85")));
    }

    @Test
    public void resultsShowMoreLoadsTheNextPage() throws Exception {
        View root = openTables();
        click(root, "Germany", "Bundesliga");
        click(root, "Bundesliga", "Dortmund");
        click(root, Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), "Finished");
        // content_view is the league page list that holds the event rows and the show-more row.
        ListView list = (ListView) root.findViewById(R.id.content_view);
        // 11 results, 10 a page: the first page ends in the show-more row
        assertEquals(10, eventRows(list));
        // The show-more row is the adapter's last item, so its position is the count minus one.
        int more = list.getCount() - 1;
        // Each adapter item wraps its row in a ContentViewListItem; the last one must wrap a
        // ShowMoreRow and not an EventEntity.
        assertTrue(((ContentViewListItem) list.getAdapter().getItem(more)).getItem() instanceof EventListEntityDataProvider.ShowMoreRow);
        // The tap goes through the list's item-click path by position and id, without a row view.
        list.performItemClick(null, more, list.getItemIdAtPosition(more));
        // Polls until 11 event rows exist: the first page's 10 plus the single remaining result.
        assertNotNull("the second page is added", AppRunner.waitFor(() -> eventRows(list) == 11 ? Boolean.TRUE : null, 20000));
        assertFalse("the last page has no show-more row", ((ContentViewListItem) list.getAdapter().getItem(list.getCount() - 1)).getItem()
                instanceof EventListEntityDataProvider.ShowMoreRow);
    }

    @Test
    public void topLeaguesPreloadedAtStartAreListedAsFavouriteCompetitions() throws Exception {
        View root = openTables();
        // One snapshot of the screen texts serves both assertions below.
        List<String> texts = AppRunner.texts(root);
        // tol_ names the top=1 leagues (Premier League, LaLiga, Champions League), not the Bundesliga
        assertTrue(texts.containsAll(Arrays.asList(Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS"),
                "Premier League", "LaLiga", "Champions League")));
        assertFalse(texts.contains("Bundesliga"));
    }

    /** Event rows of the league page list. */
    private static int eventRows(ListView list) {
        // Counts only items wrapping an EventEntity, so the ShowMoreRow and any other items are
        // skipped; a null adapter gives 0 because the loop condition checks it.
        int rows = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows += item instanceof ContentViewListItem && ((ContentViewListItem) item).getItem() instanceof EventEntity ? 1 : 0;
        }
        return rows;
    }

    /** The main screen, switched through its tab host to the Tables tab with its country list. */
    private static View openTables() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        // The England wait shows the main screen's data has arrived before the tab switch; its
        // result is not asserted.
        AppRunner.waitForText(root, "England", 20000);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(TabTypes.TABLES.getTabString());
        assertTrue("the Tables tab lists the countries", AppRunner.waitForText(root, "Europe", 20000));
        return root;
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given text exactly.
     * A non-visible view hides its whole subtree, because the method returns before its children
     * are visited. The result is null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Taps the view showing the text (its clickable self or ancestor, or its list row), then waits for the next text. */
    private static void click(View root, String text, String next) {
        View view = find(root, text);
        assertNotNull(text + " is shown", view);
        // Climbs from the matched view toward the root. It stops at the first view with its own
        // click listener, or at the first view whose parent is an AdapterView, which it taps as a
        // list row. If neither is found, nothing is tapped and only the wait below can fail.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // getPositionForView maps the visible row view back to its adapter position, which
                // the item click and the id lookup need.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        // With a null next, the caller does its own waiting, as it does for texts that stay on
        // screen after the tap.
        if (next != null) {
            assertTrue(next + " is shown after tapping " + text, AppRunner.waitForText(root, next, 20000));
        }
    }
}
