/*
 * Extends the horizontal scroll view with one optional listener that receives every scroll
 * position change after the base class has handled it.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports its scrolling to a listener.
 */
public class AdvancedHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the reports.
     */
    private OnScrollListener onScrollListener;

    public AdvancedHorizontalScrollView(Context context) {
        super(context);
    }

    public AdvancedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base call runs first, so the view's own scroll handling is done before the listener
        // sees the new and old positions.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
