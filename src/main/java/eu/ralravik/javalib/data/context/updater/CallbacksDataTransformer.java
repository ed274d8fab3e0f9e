package eu.ralravik.javalib.data.context.updater;

/**
 * Turns updater data (F) into the data the holders get (T).
 */
public interface CallbacksDataTransformer<F, T> {

    T transformFrom(F data);
}
