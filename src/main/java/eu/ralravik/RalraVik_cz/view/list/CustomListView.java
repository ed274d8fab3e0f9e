/*
 * After drawing its rows, this list draws the sticky item over them, so the item stays pinned
 * while the rows scroll beneath it. The nested adapter leaves each row's view to its item.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List of adapter items whose sticky items stay pinned at the top while their rows scroll by.
 */
public class CustomListView extends AbstractStickyListView {

    /**
     * Every constructor creates this after super, because it needs this view and its resources;
     * dispatchDraw uses it on each frame.
     */
    private final ListViewStickyItem stickyItem;

    public CustomListView(Context context) {
        super(context);
        stickyItem = new ListViewStickyItem(this, getResources());
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickyItem = new ListViewStickyItem(this, getResources());
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stickyItem = new ListViewStickyItem(this, getResources());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first so the sticky item paints over them; reversing the order would
        // hide the item under the rows.
        super.dispatchDraw(canvas);
        stickyItem.draw(canvas);
    }

    /**
     * Adapter whose items make their own views.
     */
    public static class Adapter<T extends DataAdapter.AdapterItem> extends DataAdapter<T> {

        public Adapter(Context context, List<T> items, int viewTypeCount) {
            super(context, items, viewTypeCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each item inflates a new view or reuses convertView itself.
            return items.get(position).getView(layoutInflater, convertView, parent);
        }
    }
}
