package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import standin.StandInServer;

/**
 * My games, my teams and my leagues from the main screen: the row icon, the detail star and the
 * trash, the team icons, the My teams menu and its filters, the favourite-competitions link, the
 * push channels on the stand-in and the storage.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {

    private EventListActivity main;
    private View root;

    @After
    public void clear() throws Exception {
        MyGames.removeAll();
        newProcess();
    }

    private void start() throws Exception {
        main = AppRunner.startMainScreen();
        root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "Premier League (3)", 20000));
    }

    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /** The shown view of the type whose parent shows the text (an empty text: the first shown one). */
    private <T extends View> T shownIn(Class<T> type, String text) {
        for (T view : find(root, type, new ArrayList<T>())) {
            if (view.isShown() && (text.isEmpty() || AppRunner.texts((View) view.getParent()).contains(text))) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " beside " + text);
    }

    /** Clicks the row of the main list that shows the text. */
    private void openRow(String text) {
        ListView list = find(root, ListView.class, new ArrayList<ListView>()).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Answers the confirm dialog shown now with its positive button. */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(300);
    }

    private void showMyGamesTab() {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.run(1500);
    }

    private static Collection<String> channels() {
        AppRunner.run(500);
        List<String> channels = new ArrayList<>();
        for (StandInServer.Subscription s : StandInServer.subscriptions().values()) {
            channels.addAll(s.channels);
        }
        return channels;
    }

    /** Marks the live match Arsenal - Chelsea (e21) by its row icon and opens its detail. */
    private void markGameAndOpenDetail() {
        openRow("Premier League (3)");
        assertTrue(AppRunner.waitForText(root, "Arsenal", 10000));
        shownIn(MyGamesIconViewImpl.class, "Arsenal").performClick();
        openRow("Arsenal");
        assertTrue(AppRunner.waitForText(root, "Summary", 10000));
    }

    /** A marked game shows in My games, and its push channel is subscribed. */
    @Test
    public void markedGameShowsInMyGames() throws Exception {
        start();
        markGameAndOpenDetail();
        assertTrue(channels().contains("e21"));
        main.onBackPressed();
        main.onBackPressed();
        showMyGamesTab();
        assertTrue(AppRunner.waitForText(root, "Chelsea", 10000));
    }

    /** The detail star unmarks the game; the trash clears my games after the confirm. */
    @Test
    public void starUnmarksAndTrashClears() throws Exception {
        start();
        markGameAndOpenDetail();
        shownIn(MyGamesIconViewImpl.class, "").performClick();
        assertEquals(0, MyGames.count());
        assertFalse(channels().contains("e21"));
        shownIn(MyGamesIconViewImpl.class, "").performClick();
        assertEquals(1, MyGames.count());

        main.onBackPressed();
        main.onBackPressed();
        showMyGamesTab();
        assertTrue(AppRunner.waitForText(root, "Chelsea", 10000));
        root.findViewById(R.id.myGamesTrashButton).performClick();
        assertEquals(1, MyGames.count());
        confirm();
        assertEquals(0, MyGames.count());
        assertNotNull(AppRunner.waitFor(() -> AppRunner.texts(root).contains("Chelsea") ? null : true, 5000));
    }

    /** Taps the tab of the My games menu with the title. */
    private void menuTab(String title) {
        for (TextView view : find(root, TextView.class, new ArrayList<TextView>())) {
            if (view.isShown() && title.equals(view.getText().toString())) {
                ((View) view.getParent()).performClick();
                AppRunner.run(500);
                return;
            }
        }
        throw new AssertionError("no menu tab " + title + " in " + AppRunner.texts(root));
    }

    /** Marks the team from the action bar of its participant page, found by the my-teams search of My games. */
    private void markTeam(String id, String name) {
        showMyGamesTab();
        menuTab(Translate.get("TRANS_PORTABLE_MYTEAMS").toUpperCase());
        root.findViewById(R.id.myTeamsSearchButton).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.search_field)).setText(name);
        assertTrue(AppRunner.tapRow(search.findViewById(R.id.content), name));
        EventListActivity page = Robolectric.buildActivity(EventListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View star = page.getWindow().getDecorView().findViewById(R.id.myTeamsButton);
        assertNotNull(AppRunner.waitFor(() -> star.getVisibility() == View.VISIBLE ? star : null, 10000));
        star.performClick();
        confirm();
        assertTrue(MyTeams.isMyTeam(id));
    }

    /** Waits until the list shows all the texts and none of the absent ones. */
    private void waitShows(List<String> shown, String... absent) {
        assertNotNull(shown + " without " + Arrays.toString(absent), AppRunner.waitFor(() -> {
            List<String> texts = AppRunner.texts(root);
            return texts.containsAll(shown) && Collections.disjoint(texts, Arrays.asList(absent)) ? texts : null;
        }, 10000));
    }

    /**
     * Teams marked by the icon in a game's detail header and on their page list their
     * games under My teams, Today and Live narrow them; the teams' push channels follow the My
     * teams notifications switch.
     */
    @Test
    public void markedTeamsListTheirGamesUnderMyTeamsNarrowedByTodayAndLive() throws Exception {
        start();
        openRow("Premier League (3)");
        assertTrue(AppRunner.waitForText(root, "Arsenal", 10000));
        openRow("Arsenal");
        View icon = AppRunner.waitFor(() -> {
            View header = root.findViewById(R.id.fragment_event_detail_header);
            View home = header == null ? null : header.findViewById(R.id.myTeamsHomeButton);
            return home != null && home.isShown() ? home : null;
        }, 10000);
        icon.performClick();
        confirm();
        assertTrue(MyTeams.isMyTeam("ars"));
        markTeam("tot", "Tottenham");
        assertTrue(channels().contains("ars"));
        PushNotificationSettings.getInstance().setGlobalEnabled(GlobalTypes.MYTEAMS, false);
        assertFalse(channels().contains("ars"));
        PushNotificationSettings.getInstance().setGlobalEnabled(GlobalTypes.MYTEAMS, true);
        assertTrue(channels().contains("ars"));

        showMyGamesTab();
        menuTab(Translate.get("TRANS_PORTABLE_MYTEAMS").toUpperCase());
        waitShows(Arrays.asList("Liverpool", "Chelsea", "Manchester City"));
        menuTab(Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_TODAY").toUpperCase());
        waitShows(Arrays.asList("Chelsea", "Everton"), "Liverpool", "Manchester City");
        menuTab(Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_LIVE").toUpperCase());
        waitShows(Arrays.asList("Chelsea"), "Everton");
    }

    /** The section header (favourite or other competitions) the main list shows the league under. */
    private String sectionOf(String league) {
        List<String> texts = AppRunner.texts(root);
        String section = null;
        for (String text : texts.subList(0, texts.indexOf(league))) {
            if (text.equals(Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS")) || text.equals(Translate.get("TRANS_PORTABLE_OTHER_COMPETITIONS_AZ"))) {
                section = text;
            }
        }
        return section;
    }

    /** The favourite-competitions link of a league's list moves the league up to the favourites, also after a restart. */
    @Test
    public void markedLeagueListsAmongFavouritesFirst() throws Exception {
        start();
        assertEquals(Translate.get("TRANS_PORTABLE_OTHER_COMPETITIONS_AZ"), sectionOf("Bundesliga (2)"));
        openRow("Bundesliga (2)");
        assertTrue(AppRunner.waitForText(root, "Dortmund", 10000));
        openRow(Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS"));
        confirm();
        main.onBackPressed();
        assertNotNull(AppRunner.waitFor(() -> AppRunner.texts(root).contains("Bundesliga (2)")
                && Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS").equals(sectionOf("Bundesliga (2)")) ? true : null, 10000));
        newProcess();
        assertTrue(MyLeagues.isTopLeague(1, "blE"));
    }

    /** A new process: my games, teams and leagues held in memory are gone, they are read again from this test's storage. */
    private static void newProcess() throws Exception {
        for (Class<?> kind : new Class<?>[] {MyGames.class, MyTeams.class, MyLeagues.class}) {
            Field storage = kind.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, null);
            Field held = kind.getDeclaredField(kind == MyGames.class ? "games" : kind == MyTeams.class ? "teams" : "leagues");
            held.setAccessible(true);
            Object marks = held.get(null);
            if (marks instanceof Map) {
                ((Map<?, ?>) marks).clear();
            } else {
                ((Collection<?>) marks).clear();
            }
        }
    }

    /** The marks are read from the storage by a new process. */
    @Test
    public void marksSurviveRestart() throws Exception {
        newProcess();
        start();
        markGameAndOpenDetail();
        markTeam("ars", "Arsenal");
        newProcess();
        start();
        assertEquals(1, MyGames.count());
        assertTrue(MyTeams.isMyTeam("ars"));
        showMyGamesTab();
        assertTrue(AppRunner.waitForText(root, "Chelsea", 10000));
    }
}
