package eu.ralravik.javalib.dependency;

/**
 * Saved state of a presenter, kept in a platform storage.
 */
public interface State<T> {
    T getStorage();
}
