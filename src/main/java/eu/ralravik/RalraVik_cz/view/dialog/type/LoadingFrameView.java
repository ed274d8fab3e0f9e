/*
 * A loading overlay built on DialogView from the loading_view layout, which plays the frame
 * animation set as the loading_animation image's background.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.R;

public class LoadingFrameView extends DialogView {
    protected AnimationDrawable animation;

    public LoadingFrameView(Context context) {
        super(context, R.layout.loading_view);
    }

    @Override
    protected void initLayoutHook() {
        super.initLayoutHook();
        ImageView loadingImg = (ImageView) this.findViewById(R.id.loading_animation);
        if (loadingImg != null) {
            // The background must be an AnimationDrawable or this cast throws ClassCastException.
            animation = (AnimationDrawable) loadingImg.getBackground();
            // Starting is posted to the message queue, so it runs after the constructor chain has
            // returned instead of during inflation.
            post(new Runnable() {
                @Override
                public void run() {
                    if (animation != null) {
                        animation.start();
                    }
                }
            });
        }
    }
}
