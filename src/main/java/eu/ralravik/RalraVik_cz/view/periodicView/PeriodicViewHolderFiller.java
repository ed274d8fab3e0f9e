/*
 * Ties a holder to a model and runs the holder's ViewUpdater, a Runnable that refills it through
 * the wrapped filler on the given handler. The holder's tag marks its current model; stop() clears
 * the tag and removes the updater's pending posts.
 */
package eu.ralravik.RalraVik_cz.view.periodicView;

import android.content.Context;
import android.os.Handler;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Fills a holder now and every interval (ms) after, until the holder shows another model.
 */
public class PeriodicViewHolderFiller<H extends PeriodicViewHolder, M extends PeriodicViewModel> implements ViewHolderFiller<H, M> {
    private final ViewUpdaterFactoryImpl<H, M> viewUpdaterFactory;
    private final Handler handler;
    private final long interval;
    private final ViewHolderFiller<H, M> filler;

    public PeriodicViewHolderFiller(ViewUpdaterFactoryImpl<H, M> viewUpdaterFactory, Handler handler, long interval, ViewHolderFiller<H, M> filler) {
        this.viewUpdaterFactory = viewUpdaterFactory;
        this.handler = handler;
        this.interval = interval;
        this.filler = filler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fillHolder(Context context, H holder, M model) {
        // Set before the updater runs, since the tag is what marks the model the holder shows now.
        holder.setTag(model.getTag());
        ViewUpdater<H, M> updater = holder.getViewUpdater();
        // One updater per holder: it is made on the first fill and then reused, with each later
        // fill replacing its settings.
        if (updater == null) {
            updater = viewUpdaterFactory.make();
            holder.setViewUpdater(updater);
        }
        updater.setContext(context);
        updater.setHolder(holder);
        updater.setModel(model);
        updater.setHandler(handler);
        updater.setViewHolderFiller(filler);
        updater.setInterval(interval);
        // Fills right away; the later refills follow on the handler every interval.
        updater.run();
    }

    /**
     * Ends the periodic refill of the holder.
     */
    public void stop(H holder) {
        // With no tag, the holder no longer matches any model.
        holder.setTag(null);
        if (holder.getViewUpdater() != null) {
            // Removes only this updater's pending posts on this handler.
            handler.removeCallbacks(holder.getViewUpdater());
        }
    }
}
