package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * List whose rows can be reordered by dragging their handle. A dragged row changes places with the
 * sortable row it is moved onto; rows that are not sortable (headers, NotSortable rows) stay where
 * they are and stop the row.
 */
public class SortableListView extends ListView {

    private List<? extends DataAdapter.AdapterItem> items;
    private SortListener sortListener;
    private int draggedPosition = INVALID_POSITION;

    public interface SortListener {
        /**
         * The drag of the row view started.
         */
        void onStart(View dragView);

        /**
         * The row was dropped; getItems() holds the new order.
         */
        void onFinish();
    }

    /**
     * A sortable row: it gets the touch listener that starts the drag for the view it wants to
     * drag by (its handle).
     */
    public interface CustomSortHandlerView {
        void setOnTouchView(View view, View.OnTouchListener onTouchListener);
    }

    /**
     * Marks a row that cannot be dragged or moved.
     */
    public interface NotSortable {
    }

    public SortableListView(Context context) {
        super(context);
    }

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * The same list as the adapter's; dragging reorders it.
     */
    public void setItems(List<? extends DataAdapter.AdapterItem> items) {
        this.items = items;
    }

    public List<? extends DataAdapter.AdapterItem> getItems() {
        return items;
    }

    private boolean isSortable(DataAdapter.AdapterItem item) {
        return item instanceof CustomSortHandlerView && !(item instanceof NotSortable);
    }

    private void startDrag(DataAdapter.AdapterItem item, View rowView) {
        draggedPosition = items.indexOf(item);
        if (draggedPosition != INVALID_POSITION && sortListener != null) {
            sortListener.onStart(rowView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (draggedPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != draggedPosition && isSortable(items.get(target))) {
                    moveItem(draggedPosition, target);
                    draggedPosition = target;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPosition = INVALID_POSITION;
                // The list and the handle saw only the press; they are told the gesture ended.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                if (sortListener != null) {
                    sortListener.onFinish();
                }
                break;
        }
        return true;
    }

    private <T extends DataAdapter.AdapterItem> void moveItem(int from, int to) {
        @SuppressWarnings("unchecked")
        List<T> list = (List<T>) items;
        list.add(to, list.remove(from));
    }

    /**
     * Gives each sortable row the touch listener that starts its drag.
     */
    public static class Adapter<T extends DataAdapter.AdapterItem> extends DataAdapter<T> {

        public Adapter(Context context, List<T> items, int viewTypeCount) {
            super(context, items, viewTypeCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final T item = items.get(position);
            final View view = item.getView(layoutInflater, convertView, parent);
            final SortableListView listView = (SortableListView) parent;
            if (listView.isSortable(item)) {
                ((CustomSortHandlerView) item).setOnTouchView(view, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            listView.startDrag(item, view);
                            return true;
                        }
                        return false;
                    }
                });
            }
            return view;
        }
    }
}
