/*
 * Binds data to a sticky-header list for a fragment, asking the factory on each setData call to
 * update or replace the adapter. The fragment must drive the proxy from getListViewProxy: between
 * onAnimationStart and onAnimationEnd only the latest data is kept, and the end or onNoAnimation
 * applies it. onLoad reads a saved first visible position, and the next applied setData scrolls
 * there once if the row still exists. onSave stores the current first visible position.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Fragment view over a sticky list. Delivered data goes through the adapter factory; while the
 * fragment animates, new data waits until the animation ends. The scroll position is kept in the
 * state.
 */
public class StickyListFragmentViewImpl<A extends StickyListHeadersAdapter, M> implements FragmentView<Bundle, M> {

    private static final String STATE_FIRST_VISIBLE_POSITION = "STATE_FIRST_VISIBLE_POSITION";

    private final StickyListHeadersListView listView;
    private final ListAdapterFactory<A, M> listAdapterFactory;
    private A adapter;
    /**
     * Holds only the newest data received during an animation; earlier data is overwritten.
     */
    private M pendingData;
    private boolean animating;
    /**
     * -1 means nothing to restore; set by onLoad and reset after every setData that is applied,
     * whether or not the position was used.
     */
    private int positionToRestore = -1;
    private OnItemClickListener onItemClickListener;

    private final FragmentListViewProxy listViewProxy = new FragmentListViewProxy() {
        @Override
        public void onNoAnimation() {
            // Without an animation the end step runs at once, so held data is delivered right
            // away.
            onAnimationEnd();
        }

        @Override
        public void onAnimationStart() {
            animating = true;
        }

        @Override
        public void onAnimationEnd() {
            animating = false;
            if (pendingData != null) {
                // Cleared before setData so the same data is not held again; animating is already
                // false, so the call applies it.
                M data = pendingData;
                pendingData = null;
                setData(data);
            }
        }
    };

    StickyListFragmentViewImpl(StickyListHeadersListView listView, ListAdapterFactory<A, M> listAdapterFactory, Integer listviewSelector) {
        this.listView = listView;
        this.listAdapterFactory = listAdapterFactory;
        // Null keeps the list's default selector, 0 makes selection invisible, and any other value
        // is loaded as a drawable resource.
        if (listviewSelector != null) {
            if (listviewSelector == 0) {
                listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            } else {
                listView.setSelector(listView.getResources().getDrawable(listviewSelector));
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until there is both a listener and an adapter; the listener
                // gets the adapter's item and view type at the clicked position.
                if (onItemClickListener != null && adapter != null) {
                    onItemClickListener.onItemClick(adapter.getItem(position), adapter.getItemViewType(position));
                }
            }
        });
    }

    public FragmentListViewProxy getListViewProxy() {
        return listViewProxy;
    }

    @Override
    public void setData(M data) {
        if (animating) {
            pendingData = data;
            return;
        }
        // The factory gets the current adapter (null at first) and may update and return it; the
        // list is re-bound only when a different instance comes back.
        A newAdapter = listAdapterFactory.makeAdapter(adapter, listView.getContext(), data);
        if (newAdapter != adapter) {
            adapter = newAdapter;
            listView.setAdapter(adapter);
        }
        // The saved position is used only if it still exists, e.g. 15 with 10 rows is skipped;
        // either way it is then forgotten so later data does not move the list.
        if (positionToRestore >= 0 && positionToRestore < adapter.getCount()) {
            listView.setSelection(positionToRestore);
        }
        positionToRestore = -1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onLoad(State<Bundle> state) {
        if (state != null && state.getStorage() != null && state.getStorage().containsKey(STATE_FIRST_VISIBLE_POSITION)) {
            positionToRestore = state.getStorage().getInt(STATE_FIRST_VISIBLE_POSITION);
        }
    }

    @Override
    public void onSave(State<Bundle> state) {
        // Nothing is saved while no adapter is set.
        if (state != null && state.getStorage() != null && adapter != null) {
            state.getStorage().putInt(STATE_FIRST_VISIBLE_POSITION, listView.getFirstVisiblePosition());
        }
    }

    /**
     * Drops the adapter; the next data builds a new one.
     */
    @Override
    public void resetList() {
        adapter = null;
        pendingData = null;
        listView.setAdapter(null);
    }
}
