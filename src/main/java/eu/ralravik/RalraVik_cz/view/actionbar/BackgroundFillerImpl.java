package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.ImageView;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Applies an ActionBarConfig to the action bar views.
 */
final class BackgroundFillerImpl implements BackgroundFiller {
    final private View actionBarLayout;
    final private ImageView backgroundImage;

    /**
     * @param actionBarLayout - layout of custom view that is being drawn as ActionBar
     * @param backgroundImage - background image of ActionBar
     */
    BackgroundFillerImpl(View actionBarLayout, ImageView backgroundImage) {
        this.actionBarLayout = actionBarLayout;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public void setColor(ActionBarConfig config) {
        // config.getColor() must return a color resource id, not an ARGB value, because it goes to
        // setBackgroundResource.
        backgroundImage.setImageResource(config.getImageResourceId());
        actionBarLayout.setBackgroundResource(config.getColor());
    }
}
