package eu.ralravik.javalib.mvp.fragment.model;

/**
 * Keeps the last data and hands it to the listener: at once when a listener is set, and on every
 * later setData. S is the state type of the presenter the model serves.
 */
public class FragmentModelImpl<S, M> implements FragmentModel<M>, FragmentModelUpdater<M> {

    private Listener<M> listener;
    private M data;

    @Override
    public void setListener(Listener<M> listener) {
        this.listener = listener;
        if (listener != null && data != null) {
            listener.onDataChanged(data);
        }
    }

    @Override
    public void setData(M data) {
        this.data = data;
        if (listener != null) {
            listener.onDataChanged(data);
        }
    }
}
