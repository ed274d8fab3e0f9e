package eu.ralravik.RalraVik_cz.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the splash screen's background image in a view tree.
 */
class SplashScreenLogoViewBackgroundGetter {

    private SplashScreenLogoViewBackgroundGetter() {
    }

    /**
     * The first AutoResizeImageView in the tree, depth first; null when there is none.
     */
    static AutoResizeImageView getBackGround(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            final View child = root.getChildAt(i);
            if (child instanceof AutoResizeImageView) {
                return (AutoResizeImageView) child;
            }
            if (child instanceof ViewGroup) {
                final AutoResizeImageView found = getBackGround((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
