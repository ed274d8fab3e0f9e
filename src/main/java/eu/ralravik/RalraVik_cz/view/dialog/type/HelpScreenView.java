/*
 * Takes every touch itself, and only a finger lift hides the help screen of the type it was built
 * with.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.view.MotionEvent;

import eu.ralravik.RalraVik_cz.HelpScreen;

/**
 * Help screen overlay; a tap anywhere closes it and counts it as seen.
 */
public class HelpScreenView extends DialogView {

    private final HelpScreen.Type type;

    public HelpScreenView(Context context, int layoutId, HelpScreen.Type type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting all touches sends them to onTouchEvent, so no child reacts to a tap.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            HelpScreen.hide(type, true);
        }
        // Consuming ACTION_DOWN as well is what lets the view receive the later ACTION_UP.
        return true;
    }
}
