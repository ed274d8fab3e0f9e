/*
 * Adapts callbacks from one data type to another. Each update is passed through the transformer
 * once and the result goes to the wrapped callbacks, while the other events are forwarded
 * unchanged.
 */
package eu.ralravik.javalib.data.context.updater;

/**
 * Update data and Pass it into UpdaterCallbacks in transformed state
 * incoming data (F) is transformed to (T)
 */
public class TransformerUpdaterCallbacks<H,F,T> implements UpdaterCallbacks<H,F>{
    private final CallbacksDataTransformer<F,T> dataTransformer;
    private final UpdaterCallbacks<H,T> wrappedCallbacks;
    /**
     * This keeps the untransformed update, so getLastData returns the incoming type, not what the
     * wrapped callbacks received.
     */
    private F data;

    public TransformerUpdaterCallbacks(CallbacksDataTransformer<F, T> dataTransformer, UpdaterCallbacks<H, T> wrappedCallbacks) {
        this.dataTransformer = dataTransformer;
        this.wrappedCallbacks = wrappedCallbacks;
    }

    @Override
    public void onLoadFinished(F update) {
        data = update;
        wrappedCallbacks.onLoadFinished(dataTransformer.transformFrom(update));
    }

    @Override
    public void onRestart() {
        wrappedCallbacks.onRestart();
    }

    @Override
    public void onNetworkError() {
        wrappedCallbacks.onNetworkError();
    }

    @Override
    public void onRefresh() {
        wrappedCallbacks.onRefresh();
    }

    @Override
    public F getLastData() {
        return data;
    }

    @Override
    public void applyLastStateToHolder(H holder) {
        // This replays the wrapped callbacks' state, that is, the transformed data.
        wrappedCallbacks.applyLastStateToHolder(holder);
    }
}
