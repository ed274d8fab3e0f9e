package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.net.updater.Callbacks;

/**
 * Updater callbacks that pass the updater's results to the holders (H) of a context.
 */
public interface UpdaterCallbacks<H, E> extends Callbacks<E> {

    E getLastData();

    /**
     * Gives a holder that registers late the last result or error.
     */
    void applyLastStateToHolder(H holder);
}
