package eu.ralravik.javalib.data;

/**
 * Turns a model of one type into another. An implementation may return the same object on every
 * call; recycle clears it once the result is no longer used.
 */
public interface ModelTransformer<F, T> {
    T transform(F model);

    void recycle();
}
