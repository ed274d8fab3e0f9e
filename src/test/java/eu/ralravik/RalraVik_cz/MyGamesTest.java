package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import standin.StandInServer;

/**
 * My games from the main screen: the row icon, the detail star and the trash, the games' push
 * channels on the stand-in and their storage.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {

    private EventListActivity main;
    private View root;

    @After
    public void clear() {
        MyGames.removeAll();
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

    /** J25: a marked game shows in My games, and its push channel is subscribed. */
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

    /** J25, J26: the detail star unmarks the game; the trash clears my games after the confirm. */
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

    /** A new process: my games held in memory are gone, they are read again from this test's storage. */
    private static void newProcess() throws Exception {
        Field storage = MyGames.class.getDeclaredField("storage");
        storage.setAccessible(true);
        storage.set(null, null);
        Field games = MyGames.class.getDeclaredField("games");
        games.setAccessible(true);
        ((java.util.Map<?, ?>) games.get(null)).clear();
    }

    /** The marks are read from the storage by a new process. */
    @Test
    public void marksSurviveRestart() throws Exception {
        newProcess();
        start();
        markGameAndOpenDetail();
        newProcess();
        start();
        assertEquals(1, MyGames.count());
        showMyGamesTab();
        assertTrue(AppRunner.waitForText(root, "Chelsea", 10000));
    }
}
