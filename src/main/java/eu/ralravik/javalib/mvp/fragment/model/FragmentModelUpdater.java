package eu.ralravik.javalib.mvp.fragment.model;

/**
 * Puts new data into a fragment model.
 */
public interface FragmentModelUpdater<M> {
    void setData(M data);
}
