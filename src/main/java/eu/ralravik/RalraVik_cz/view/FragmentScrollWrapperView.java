package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Header lying over the top of a list: it moves up with the list's first row, by at most the
 * fragment's max scroll, and touches it does not use go to the list.
 */
public class FragmentScrollWrapperView extends LinearLayout {

    /**
     * The fragment owning the header and the list.
     */
    public interface WrappedFragment {
        /**
         * Hands a touch of the header to the list.
         */
        boolean delegateTouchToList(MotionEvent ev);

        /**
         * Told how far (in pixels) the header moved up.
         */
        void notifyScrollStateChanged(int currentY);

        /**
         * How far the header may move up.
         */
        int getMaxScroll();
    }

    private WrappedFragment fragment;

    public FragmentScrollWrapperView(Context context) {
        super(context);
    }

    public FragmentScrollWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(WrappedFragment fragment) {
        this.fragment = fragment;
    }

    public void setListView(AbsListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (fragment == null) {
                    return;
                }
                int maxScroll = Math.max(0, fragment.getMaxScroll());
                View first = view.getChildAt(0);
                int scrolled = firstVisibleItem == 0 && first != null ? -first.getTop() : maxScroll;
                int currentY = Math.max(0, Math.min(scrolled, maxScroll));
                setTranslationY(-currentY);
                fragment.notifyScrollStateChanged(currentY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return fragment != null && fragment.delegateTouchToList(event);
    }
}
