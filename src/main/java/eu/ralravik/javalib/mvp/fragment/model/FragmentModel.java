package eu.ralravik.javalib.mvp.fragment.model;

/**
 * Data of a fragment; the listener is told of every new data.
 */
public interface FragmentModel<M> {
    void setListener(Listener<M> listener);

    interface Listener<M> {
        void onDataChanged(M data);
    }
}
