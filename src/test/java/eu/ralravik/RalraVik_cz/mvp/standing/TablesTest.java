package eu.ralravik.RalraVik_cz.mvp.standing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.data.league.top.TopLeagueEntry;
import eu.ralravik.javalib.data.league.top.TopLeagueList;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * The Tables tab (countries, leagues, stages), the league page and the ranking list, run from the
 * main screen against the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    @Test
    public void tablesTabWalksCountryLeagueAndStageToLeaguePage() throws Exception {
        View root = openTables();
        click(root, "Europe", "Champions League");
        click(root, "Champions League", "Group B");
        assertTrue(AppRunner.texts(root).contains("Group A"));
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
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("1.", "4.", "RB Leipzig")));
        click(root, Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), "Finished");
        assertFalse("the results replace the table", AppRunner.texts(root).contains("4."));
        click(root, Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES"), null);
        assertNotNull("the fixtures replace the results",
                AppRunner.waitFor(() -> AppRunner.texts(root).contains("Finished") ? null : Boolean.TRUE, 15000));
        assertTrue(AppRunner.texts(root).contains("Leverkusen"));
    }

    @Test
    public void rankingRowOpensParticipantPage() throws Exception {
        View root = openTables();
        click(root, "FIFA World Ranking", "1885.36");
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("Argentina", "France", "Brazil", "1775.85")));
        click(root, "France", null);
        TextView name = AppRunner.waitFor(() -> (TextView) root.findViewById(R.id.player_name), 15000);
        assertNotNull("the participant page header is shown", name);
        assertEquals("France", name.getText().toString());
    }

    @Test
    public void topLeaguesAreLoadedFromTheFeed() throws Exception {
        AppRunner.startServer();
        Updater updater = UpdaterFactory.getTopLeagueUpdater();
        TopLeagueList[] loaded = new TopLeagueList[1];
        updater.addCallbacks(new Callbacks() {
            @Override public void onRefresh() { }
            @Override public void onLoadFinished(Object data) { loaded[0] = (TopLeagueList) data; }
            @Override public void onNetworkError() { }
            @Override public void onRestart() { }
        });
        updater.moveToStarted();
        assertNotNull(AppRunner.waitFor(() -> loaded[0], 10000));
        Set<String> keys = new HashSet<>();
        for (TopLeagueEntry entry : loaded[0].getTopLeagues(1)) {
            keys.add(entry.getKey());
        }
        assertEquals(new HashSet<>(Arrays.asList("plE", "llE", "clE")), keys);
        assertTrue(loaded[0].getTopLeagues(23).isEmpty());
    }

    /** The main screen, switched through its tab host to the Tables tab with its country list. */
    private static View openTables() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        AppRunner.waitForText(root, "England", 20000);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(TabTypes.TABLES.getTabString());
        assertTrue("the Tables tab lists the countries", AppRunner.waitForText(root, "Europe", 20000));
        return root;
    }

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
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        if (next != null) {
            assertTrue(next + " is shown after tapping " + text, AppRunner.waitForText(root, next, 20000));
        }
    }
}
