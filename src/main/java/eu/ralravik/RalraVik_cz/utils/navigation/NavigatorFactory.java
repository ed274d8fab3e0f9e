/*
 * Makes a navigator bound to the given activity, creating a new instance on each call.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;

public class NavigatorFactory {

    public static NavigatorImpl makeNavigator(Activity activity) {
        return new NavigatorImpl(activity);
    }
}
