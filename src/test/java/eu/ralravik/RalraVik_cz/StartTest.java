package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server runs, the launcher activity starts as Android starts it, and the
 * main looper runs until the main screen shows its tabs and the day's leagues. Prints the visible
 * texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsMainScreenWithTabsAndLeagues() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        boolean leagues = AppRunner.waitForText(root, "England", 20000);

        List<String> tabs = AppRunner.tabs(main);
        System.out.println("Tabs: " + tabs);
        System.out.println("Main screen texts: " + AppRunner.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }

        assertEquals(Arrays.asList(Translate.get("TRANS_PORTABLE_MATCH_LIST_ALL_MATCHES"),
                Translate.get("TRANS_PORTABLE_TOOLBAR_LIVE"), Translate.get("TRANS_PORTABLE_MYGAMES"),
                Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE")), tabs);
        assertTrue("the Matches tab lists the day's leagues from the stand-in", leagues);
    }
}
