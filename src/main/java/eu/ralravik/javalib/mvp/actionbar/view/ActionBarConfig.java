package eu.ralravik.javalib.mvp.actionbar.view;

/**
 * Look of the action bar: its background image and color (resource ids).
 */
public interface ActionBarConfig {
    int getImageResourceId();

    int getColor();
}
