/*
 * An abstract full-screen overlay that inflates a given layout into itself over a transparent
 * background. While it is visible, it takes every touch outside the centre_wrap child and lets
 * touches inside that child through. The constructor calls initLayout, which ends by calling
 * initLayoutHook so subclasses can find their own views after inflation. The hook runs inside the
 * superclass constructor, so field initializers of a subclass have not run yet when it executes.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import eu.ralravik.RalraVik_cz.R;

public abstract class DialogView extends RelativeLayout {
    private LayoutInflater inflater;
    private Context context;
    private ViewGroup content;

    public DialogView(Context context, int layoutId) {
        super(context);
        this.context = context;
        initLayout(layoutId);
    }

    /**
     * The inflater is fetched once and cached. Inflating with attach set to true puts the layout's
     * children straight into this view. content stays null when the layout has no centre_wrap
     * view, and the overlay then takes every touch.
     */
    protected final void initLayout(int layoutId) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater == null) {
                throw new AssertionError("LayoutInflater not found.");
            }
        }
        inflater.inflate(layoutId, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        this.content = (ViewGroup) this.findViewById(R.id.centre_wrap);

        initLayoutHook();
    }

    protected void initLayoutHook() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a visible overlay intercepts. The hit rect is in this view's coordinates, as are
        // ev's x and y. For example, with content at (100,200)-(500,600), a touch at (50,300) is
        // intercepted and one at (200,300) reaches the content.
        boolean res = false;
        if (getVisibility() == VISIBLE) {
            if (this.content == null) {
                res = true;
            } else {
                final Rect hitRect = new Rect();
                this.content.getHitRect(hitRect);
                if (!hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    res = true;
                }
            }
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While visible, every event is consumed so touches never reach views beneath the overlay;
        // when hidden it returns false.
        return getVisibility() == VISIBLE;
    }
}
