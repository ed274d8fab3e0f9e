// Stub for se.emilsjolander.stickylistheaders.StickyListHeadersListView.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stand-in for StickyListHeaders' StickyListHeadersListView
 * (se.emilsjolander.stickylistheaders.StickyListHeadersListView): a FrameLayout holding a real
 * ListView. Each row shows the adapter's item, with the section header from {@link StickyListHeadersAdapter#getHeaderView}
 * above the first item of each section (a new {@link StickyListHeadersAdapter#getHeaderId}); positions are the adapter's.
 */
public class StickyListHeadersListView extends FrameLayout {
    private final ListView mList;
    private Wrapper mWrapper;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // the list takes the list attributes (divider, selector, padding ...) given to this view
        mList = new ListView(context, attrs, defStyleAttr);
        mList.setId(View.NO_ID);
        super.setPadding(0, 0, 0, 0);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (mWrapper != null) {
            mWrapper.release();
        }
        mWrapper = adapter != null ? new Wrapper(adapter) : null;
        mList.setAdapter(mWrapper);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setSelector(Drawable selector) {
        mList.setSelector(selector);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public int getFirstVisiblePosition() {
        return mList.getFirstVisiblePosition();
    }

    /** Rows of the adapter, each with the header of its section when it opens one. */
    private static final class Wrapper extends BaseAdapter {
        private final StickyListHeadersAdapter mInner;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        Wrapper(StickyListHeadersAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(mObserver);
        }

        void release() {
            mInner.unregisterDataSetObserver(mObserver);
        }

        private boolean opensSection(int position) {
            return position == 0 || mInner.getHeaderId(position) != mInner.getHeaderId(position - 1);
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mInner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mInner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2
                    ? (LinearLayout) convertView : null;
            View oldHeader = row != null ? row.getChildAt(0) : null;
            View oldItem = row != null ? row.getChildAt(1) : null;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            }
            View item = mInner.getView(position, oldItem, parent);
            View header;
            if (opensSection(position)) {
                header = mInner.getHeaderView(position, oldHeader instanceof Placeholder ? null : oldHeader, parent);
            } else {
                header = oldHeader instanceof Placeholder ? oldHeader : new Placeholder(parent.getContext());
            }
            if (row.getChildCount() != 2 || row.getChildAt(0) != header || row.getChildAt(1) != item) {
                row.removeAllViews();
                detach(header);
                detach(item);
                row.addView(header);
                row.addView(item);
            }
            return row;
        }

        private static void detach(View v) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
    }

    /** Empty stand-in header for rows inside a section. */
    private static final class Placeholder extends View {
        Placeholder(Context context) {
            super(context);
            setVisibility(GONE);
        }
    }
}
