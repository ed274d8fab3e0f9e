package eu.ralravik.RalraVik_cz.view.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;

/**
 * The participant page: header from pi_, then results and fixtures laid out by participant type.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPageTest {

    /**
     * From the start: Matches, the league, the match row, then the home team in the detail
     * header opens the team's page; its result rows (with win/draw marks) and, on the second tab,
     * its fixtures are on screen below the header.
     */
    @Test
    public void teamOfMatchOpensItsPageWithResultsAndFixtures() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue("league row", AppRunner.tapRow(root, "Premier League (3)"));
        assertTrue("match row", AppRunner.tapRow(root, "Arsenal"));
        View header = AppRunner.waitFor(() -> {
            View h = root.findViewById(R.id.fragment_event_detail_header);
            return h != null && AppRunner.texts(h).contains("Chelsea") ? h : null;
        }, 20000);
        assertNotNull("the match detail shows its header", header);
        View logo = ((ViewGroup) header.findViewById(R.id.fragment_event_detail_imageView_homeImageContainer)).getChildAt(0);
        assertTrue("the team logo opens the team's page", logo.performClick());
        AppRunner.deliver(main);

        TextView name = AppRunner.waitFor(() -> (TextView) root.findViewById(R.id.player_name), 15000);
        assertNotNull("the header is shown", name);
        assertEquals("Arsenal", name.getText().toString());
        assertEquals("England", ((TextView) root.findViewById(R.id.player_country_name)).getText().toString());
        List<String> results = shownRows(name, "Liverpool");
        assertTrue(results.toString(), results.containsAll(List.of("1:1", "D", "Tottenham", "0:2", "W", "Chelsea")));
        assertFalse(results.toString(), results.contains("Manchester City"));

        View page = pageOf(name);
        ViewGroup tabs = (ViewGroup) page.findViewById(R.id.tabhost);
        assertEquals("Fixtures", AppRunner.texts(tabs.getChildAt(1)).get(0));
        tabs.getChildAt(1).performClick();
        List<String> fixtures = shownRows(name, "Manchester City");
        assertTrue(fixtures.toString(), fixtures.contains("Bayern Munich") && !fixtures.contains("Liverpool"));
    }

    /** The participant page's own root: the fragment view holding the header and the tab content. */
    private static View pageOf(View inHeader) {
        View v = inHeader;
        while (v.findViewById(R.id.event_detail_tabcontent) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits until the page's list lays out a row showing the text, then gives the texts of the rows on screen. */
    private static List<String> shownRows(View inHeader, String text) {
        List<String> rows = AppRunner.waitFor(() -> {
            ListView list = (ListView) pageOf(inHeader).findViewById(R.id.list);
            List<String> out = new ArrayList<>();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                out.addAll(AppRunner.texts(list.getChildAt(i)));
            }
            return out.contains(text) ? out : null;
        }, 10000);
        assertNotNull("the rows are shown on screen", rows);
        return rows;
    }
}
