package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;

/**
 * Makes (or updates and returns) the list adapter for delivered data.
 *
 * @param <A> the adapter
 * @param <M> the data
 */
public interface ListAdapterFactory<A, M> {
    /**
     * @param currentAdapter the adapter made last time, null at first
     */
    A makeAdapter(A currentAdapter, Context context, M deliveredData);
}
