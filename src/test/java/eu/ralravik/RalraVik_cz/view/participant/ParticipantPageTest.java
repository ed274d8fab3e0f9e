package eu.ralravik.RalraVik_cz.view.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;

/**
 * The participant page: header from pi_, then results and fixtures laid out by participant type.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPageTest {

    @Test
    public void participantPageShowsHeaderFromInfoFeed() throws Exception {
        EventListActivity main = AppRunner.startMainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitForText(root, "England", 20000));
        // the call a team name, a logo, a lineup row or a search result makes
        main.getNavigator().showParticipantPage("ars", 1);
        deliver(main);
        TextView name = AppRunner.waitFor(() -> (TextView) root.findViewById(R.id.player_name), 15000);
        assertNotNull("the header is shown", name);
        assertEquals("Arsenal", name.getText().toString());
        assertEquals("England", ((TextView) root.findViewById(R.id.player_country_name)).getText().toString());
        assertTrue(AppRunner.waitForText(root, "Results", 10000));
        assertTrue(AppRunner.texts(root).contains("Fixtures"));
    }

    /** The intent the app started reaches the main screen as Android brings it to the front. */
    private static void deliver(EventListActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the app asked for a screen", next);
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnNewIntent(main, next);
        instrumentation.callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
    }
}
