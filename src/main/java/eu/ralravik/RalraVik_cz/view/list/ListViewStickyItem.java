/*
 * Draws a pinned header over a list. The nearest sticky item at or above the first visible row is
 * rendered to a bitmap and painted at the top, then pushed upward as the next sticky item scrolls
 * into its space. The list is reached only through the nested ListView interface, and items only
 * through AdapterItem. Each header bitmap is built once per id and kept in stickyItemsById, while
 * stickyItem holds the one chosen for the current frame. draw recomputes that choice and its
 * position on every call.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.Map;

public class ListViewStickyItem {
    private BitmapDrawable stickyItem;
    private final ListView listView;

    private Map<Long, BitmapDrawable> stickyItemsById = new HashMap<>();
    private final Resources resources;

    public ListViewStickyItem(ListView listView, Resources resources) {
        this.listView = listView;
        this.resources = resources;
    }

    /**
     * Nothing is drawn while no adapter is attached; otherwise the header is chosen and placed
     * before it is painted.
     */
    public void draw(Canvas canvas) {
        if (listView.getAdapter() == null) {
            return;
        }

        dispatchStickyItemDraw();

        if (stickyItem != null) {
            stickyItem.draw(canvas);
        }
    }

    private void dispatchStickyItemDraw() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();

        ListAdapter adapter = listView.getAdapter();

        // An empty adapter has no row to read, so selection stops here.
        if( adapter.getCount() == 0 ) return;

        ListViewStickyItem.AdapterItem firstVisibleItem = (ListViewStickyItem.AdapterItem) adapter.getItem(firstVisiblePosition);

        if (!firstVisibleItem.isSticky()) {
            // The top row is an ordinary row, so walk back toward position 0 to the closest sticky
            // item heading its section. If none exists, stickyItem stays null and nothing is
            // painted.
            boolean isStickyItemFound = false;
            stickyItem = null;

            for (int position = firstVisiblePosition; position >= 0; position--) {
                ListViewStickyItem.AdapterItem adapterItem = (ListViewStickyItem.AdapterItem) adapter.getItem(position);

                if (adapterItem.isSticky()) {
                    isStickyItemFound = true;
                    registerStickyItem(position, adapterItem);
                    break;
                }
            }

            if (isStickyItemFound && stickyItem != null) {
                moveStickyItem(firstVisibleItem);
            }

        } else {
            // The top row is itself a header, so it is drawn at rest with no push-up offset.
            registerStickyItem(firstVisiblePosition,
                    firstVisibleItem);
        }
    }

    private void registerStickyItem(int position, ListViewStickyItem.AdapterItem adapterItem) {
        // The bitmap is built only the first time an id is seen, and later frames reuse it. The
        // on-screen view is preferred, and a header that is scrolled off is inflated from the
        // adapter instead.
        if (!stickyItemsById.containsKey((adapterItem).getId())) {
            long id = (adapterItem).getId();
            View view = listView.getViewForID((adapterItem).getId());

            if (view == null) {
                view = getViewFromAdapter(position);
            }

            final Bitmap stickyBitmap = listView.getBitmapFromView(adapterItem, view);
            BitmapDrawable stickyDrawable = new BitmapDrawable(resources, stickyBitmap);

            stickyItemsById.put(id, stickyDrawable);
        }

        if (stickyItemsById.containsKey((adapterItem).getId())) {

            stickyItem = stickyItemsById
                    .get(((ListViewStickyItem.AdapterItem) adapterItem).getId());
        }

        // Bounds are reset to the top-left on every call, so moveStickyItem must reapply any
        // push-up offset afterwards.
        if (stickyItem != null) {
            stickyItem.setBounds(0, 0, stickyItem.getIntrinsicWidth(), stickyItem.getIntrinsicHeight());
        }
    }

    private View getViewFromAdapter(int position) {
        ViewGroup parent = listView.getParentForItem();

        View v = listView.getAdapter().getView(position, null, parent);

        // A detached view has no size yet. Measuring it at the parent's exact width with
        // unspecified height and then laying it out gives it real dimensions to draw into a
        // bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, parent.getWidth(), v.getMeasuredHeight());

        return v;
    }

    /**
     * Adds up the heights of ordinary rows from the top until the next sticky row, starting from
     * the first row's top (negative when it is partly scrolled off), to find where the current
     * section ends. If that bottom falls within the header's height, the header shifts up so it
     * ends there. Example: a first row 50 tall with top -20 gives 30, and a 40-tall header then
     * gets bounds -10 to 30.
     */
    private void moveStickyItem(ListViewStickyItem.AdapterItem adapterItem) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();

        ListAdapter adapter = listView.getAdapter();
        int sectionBottomPosition = 0;

        // The last visible position is excluded, so a sticky row there does not push the header.
        for (int position = firstVisiblePosition; position < lastVisiblePosition; position++) {
            ListViewStickyItem.AdapterItem adapterItemTmp = (ListViewStickyItem.AdapterItem) adapter
                    .getItem(position);

            View tmpItemView = listView
                    .getViewForID((adapterItemTmp).getId());

            if (!adapterItemTmp.isSticky()) {
                sectionBottomPosition += tmpItemView.getHeight();

                if (position == firstVisiblePosition) {
                    sectionBottomPosition += tmpItemView.getTop();
                }
            } else {
                final int stickyHeight = stickyItem.getIntrinsicHeight();

                if (sectionBottomPosition <= stickyHeight) {
                    final int stickyY = sectionBottomPosition - stickyHeight;

                    stickyItem.setBounds(0, stickyY, stickyItem.getIntrinsicWidth(), stickyY
                            + stickyHeight);
                }

                break;
            }
        }
    }

    /**
     * isSticky marks section headers. getId must match the adapter's item id, since views and
     * cached bitmaps are looked up by it.
     */
    public interface AdapterItem {
        boolean isSticky();

        long getId();
    }

    /**
     * Hooks the helper needs from its host list; AbstractStickyListView implements them on top of
     * ListView.
     */
    public interface ListView {
        int getFirstVisiblePosition();

        ListAdapter getAdapter();

        int getLastVisiblePosition();

        View getViewForID(long id);

        Bitmap getBitmapFromView(ListViewStickyItem.AdapterItem adapterItem, View viewForID);

        ViewGroup getParentForItem();
    }
}
