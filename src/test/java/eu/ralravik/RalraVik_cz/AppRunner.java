package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import standin.StandInServer;

/**
 * Runs the app as Android does, in Robolectric, against the stand-in server on 127.0.0.1:8080
 * (the address the app's settings name). The server is started once and serves every test.
 */
public final class AppRunner {

    private static StandInServer server;

    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(8080);
        }
    }

    /** Runs the main looper, its clock moving on with real time, until the value is there. */
    public static <T> T waitFor(Supplier<T> value, long millis) {
        long end = System.currentTimeMillis() + millis;
        T result;
        while ((result = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    /** Lets the app run for a while. */
    public static void run(long millis) {
        waitFor(() -> null, millis);
    }

    /** The texts of the visible views below the given one, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the view below shows the text. */
    public static boolean waitForText(View view, String text, long millis) {
        return waitFor(() -> texts(view).contains(text) ? Boolean.TRUE : null, millis) != null;
    }

    /** The launcher activity starts and hands over to the main screen, which is returned. */
    public static EventListActivity startMainScreen() throws IOException {
        return startMainScreenController().get();
    }

    /** As startMainScreen, keeping the main screen's controller to move it through its lifecycle. */
    public static ActivityController<EventListActivity> startMainScreenController() throws IOException {
        startServer();
        // Picasso is one per process, but every Robolectric test has its own Application: a new
        // one is built for this test, so a shutdown never reaches the receiver of an earlier one.
        PicassoCustom.setWrapper(null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Intent next = waitFor(() -> shadowOf(splash.get()).getNextStartedActivity(), 20000);
        if (next == null) {
            throw new AssertionError("the splash screen did not hand over");
        }
        // as Android does: the splash pauses, the main screen comes up over it, the finished splash goes
        splash.pause();
        ActivityController<EventListActivity> main = Robolectric.buildActivity(EventListActivity.class, next).setup();
        splash.stop().destroy();
        return main;
    }

    /**
     * The tab titles of the main screen's tab host. Robolectric's TabHost keeps the tabs as specs
     * instead of indicator views, so they are read from there.
     */
    public static List<String> tabs(EventListActivity activity) {
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<>();
        for (TabTypes tab : TabTypes.values()) {
            TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tab.getTabString());
            if (spec != null) {
                titles.add(shadowOf(spec).getIndicatorLabel());
            }
        }
        return titles;
    }

    private AppRunner() {
    }

    /** Waits until a row of the list on screen shows the text, then taps it. */
    public static boolean tapRow(View root, String text) {
        return AppRunner.waitFor(() -> {
            ListView list = visibleList(root);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                    int pos = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos)) ? true : null;
                }
            }
            return null;
        }, 20000) != null;
    }

    /** The topmost list on screen that shows rows. */
    public static ListView visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            ListView list = visibleList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The intent the app started reaches the main screen as Android brings it to the front. */
    public static void deliver(EventListActivity main) {
        Intent next = AppRunner.waitFor(() -> shadowOf(main).getNextStartedActivity(), 5000);
        assertNotNull("the app asked for a screen", next);
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnNewIntent(main, next);
        instrumentation.callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
    }

    /** Opens the main screen's side menu by the action bar's left button and taps its row with the text. */
    public static void tapMenuRow(EventListActivity main, String text) {
        main.findViewById(R.id.abLeftButton).performClick();
        if (!tapRow(main.getWindow().getDecorView(), text)) {
            throw new AssertionError("no menu row " + text);
        }
    }

    /** The network error view of the activity once it shows, or null when it does not within the time. */
    public static View waitForNetworkError(Activity activity, long millis) {
        return waitFor(() -> {
            View view = activity.findViewById(R.id.centre_wrap);
            return view != null && view.isShown() ? view : null;
        }, millis);
    }

    /** Taps the network error view's retry and runs the DownloadService it starts, as Android would (Robolectric only records it). */
    public static void tapRetry(View networkError) {
        networkError.performClick();
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
            }
        }
    }
}
