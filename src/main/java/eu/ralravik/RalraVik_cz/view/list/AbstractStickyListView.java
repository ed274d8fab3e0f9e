/*
 * ListView that supplies the hooks ListViewStickyItem needs. It finds an item's adapter position
 * or on-screen child by stable id, and renders an item view into a bitmap framed by the list's
 * divider. The adapter must report stable ids, because every lookup compares against getItemId.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public abstract class AbstractStickyListView extends ListView implements ListViewStickyItem.ListView {

    public AbstractStickyListView(Context context) {
        super(context);
    }

    public AbstractStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmapFromView(ListViewStickyItem.AdapterItem adapterItem, View view) {
        int dividerHeight = this.getDividerHeight();

        final int body_width = view.getWidth();
        int body_height = view.getHeight();

        Bitmap body_bitmap = Bitmap.createBitmap(body_width, body_height, Bitmap.Config.ARGB_8888);

        Canvas body_canvas = new Canvas(body_bitmap);
        view.draw(body_canvas);

        // Items that are not the first one also get a divider drawn above the body
        boolean dividerBellowBody = this.getPositionForID(adapterItem.getId()) > 0;

        int final_height = body_height + dividerHeight;

        if (dividerBellowBody)
            final_height += dividerHeight;

        Bitmap final_bitmap = Bitmap.createBitmap(body_width, final_height, Bitmap.Config.ARGB_8888);
        body_canvas = new Canvas(final_bitmap);

        Drawable divider = this.getDivider();
        if (dividerBellowBody) {
            divider.setBounds(0, 0, body_width, dividerHeight);
            divider.draw(body_canvas);
            body_height += dividerHeight;
        } else {
            // Zeroed so the body is drawn at y 0 when no top strip was added; an id not found (-1)
            // takes this branch too.
            dividerHeight = 0;
        }
        divider.setBounds(0, body_height, body_width, final_height);
        divider.draw(body_canvas);

        body_canvas.drawBitmap(body_bitmap, 0.0F, dividerHeight, null);

        return final_bitmap;
    }

    /**
     * The item's position in the adapter, also when its view is scrolled off screen; -1 when no
     * item has this id.
     */
    public int getPositionForID(long id) {
        // Linear scan over the whole adapter, so the cost grows with the item count; the first
        // matching id wins.
        Adapter adapter = getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == id)
                return i;
        }
        return -1;
    }

    @Override
    public View getViewForID(long id) {
        int firstVisiblePosition = getFirstVisiblePosition();
        Adapter adapter = getAdapter();
        View result = null;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.getItemId(firstVisiblePosition + i) == id) {
                result = child;
                break;
            }
        }
        return result;
    }

    @Override
    public ViewGroup getParentForItem() {
        return this;
    }
}
