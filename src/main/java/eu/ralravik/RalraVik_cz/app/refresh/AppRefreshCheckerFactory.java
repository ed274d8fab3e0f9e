package eu.ralravik.RalraVik_cz.app.refresh;

import android.os.Bundle;

import eu.ralravik.javalib.app.refresh.AppRefreshChecker;

/**
 * Holds the app's refresh checker; init runs once when the app starts.
 */
public class AppRefreshCheckerFactory {

    private static AppRefreshChecker<Bundle> appRefreshChecker;

    public static void init() {
        appRefreshChecker = new AppRefreshCheckerImpl();
    }

    public static AppRefreshChecker<Bundle> make() {
        return appRefreshChecker;
    }
}
