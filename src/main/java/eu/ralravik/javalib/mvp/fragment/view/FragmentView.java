package eu.ralravik.javalib.mvp.fragment.view;

import eu.ralravik.javalib.dependency.State;

/**
 * The view of a list fragment: shows data, reports picked items and keeps its own state (e.g. the
 * scroll position) in S.
 */
public interface FragmentView<S, M> {
    void setData(M data);

    void setOnItemClickListener(OnItemClickListener listener);

    void onLoad(State<S> state);

    void onSave(State<S> state);

    void resetList();

    interface OnItemClickListener {
        void onItemClick(Object item, int viewType);
    }
}
