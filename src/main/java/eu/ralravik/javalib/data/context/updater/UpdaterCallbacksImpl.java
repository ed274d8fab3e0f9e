/*
 * Fans updater events out to every holder in the shared collection. It remembers the last data and
 * whether the last outcome was a network error, so a holder added later can be brought to the
 * current state through applyLastStateToHolder.
 */
package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.HolderCollection;

/**
 * Implementation for Updater to manage relationship between Updater
 * and Holder's.
 */
public class UpdaterCallbacksImpl<H extends ContextHolder<E>,E> implements UpdaterCallbacks<H,E> {
    private E lastData;
    private final HolderCollection<H> holderCollection;
    private boolean isInNetworkError;

    public UpdaterCallbacksImpl(HolderCollection<H> holderCollection) {
        this.holderCollection = holderCollection;
    }

    @Override
    public E getLastData() {
        return lastData;
    }

    @Override
    public void applyLastStateToHolder(H holder) {
        // An error takes priority over cached data, so a holder joining after a failure sees the
        // error even if older data exists. With no data and no error, nothing is called.
        if(isInNetworkError) {
            holder.onNetworkError();
        } else {
            if (lastData != null) {
                holder.onLoadFinished(lastData);
            }
        }
    }

    @Override
    public void onLoadFinished(E update) {
        // server is good, we have an update
        this.lastData = update;
        // A successful load clears the error flag, while an error keeps lastData, so the next
        // success restores the data path.
        this.isInNetworkError = false;
        for( H holder : holderCollection.getAll()) {
            holder.onLoadFinished(lastData);
        }
    }

    @Override
    public void onRestart() {
        // Restart and refresh are only forwarded; they change no stored state.
        for( H holder : holderCollection.getAll()) {
            holder.onRestart();
        }
    }

    @Override
    public void onNetworkError() {
        isInNetworkError = true;
        for( H holder : holderCollection.getAll()) {
            holder.onNetworkError();
        }
    }

    @Override
    public void onRefresh() {
        for( H holder : holderCollection.getAll()) {
            holder.onRefresh();
        }
    }
}
