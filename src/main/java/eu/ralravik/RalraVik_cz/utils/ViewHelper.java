/*
 * Unregisters a global layout listener through the tree observer the view holds at the time of the
 * call.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public class ViewHelper {

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
