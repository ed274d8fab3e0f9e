/*
 * Loader whose holder is an EmptyContextHolder built from a fixed response value. Each holder
 * callback is wrapped in a response holder and passed to deliverResult: data, restart and network
 * error each get their own type, refresh is ignored, and a destroyed context makes the loader
 * re-register.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.empty.EmptyContextHolder;

public class EmptyLoader<E> extends AbstractLoader<AbstractLoader.ResponseHolder<E>> {
    private final E responseData;

    public EmptyLoader(Context context, E responseData) {
        super(context);
        this.responseData = responseData;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new EmptyContextHolder<E>(responseData) {
            @Override
            public void onLoadFinished(E data) {
                // The response holders are inner classes of the loader, so they are created from
                // this loader instance.
                EmptyLoader.this.deliverResult(EmptyLoader.this.new DataResponseHolder<>(data));
            }

            @Override
            public void onRestart() {
                EmptyLoader.this.deliverResult(EmptyLoader.this.new RestartResponseHolder<>());
            }

            @Override
            public void onNetworkError() {
                EmptyLoader.this.deliverResult(EmptyLoader.this.new NetworkErrorResponseHolder<>());
            }

            @Override
            public void onContextDestroyed() {
                EmptyLoader.this.onDestroyContext();
            }

            @Override
            public void onRefresh() {
            }
        };
    }
}
