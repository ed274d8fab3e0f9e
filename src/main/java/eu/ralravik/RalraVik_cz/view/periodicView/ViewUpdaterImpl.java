/*
 * Refills one view holder from its model at a fixed interval by posting itself on a Handler.
 * Context, handler, holder, model, filler and interval must all be set before run is first called.
 * The loop continues only while the holder's tag equals the model's tag, so once the view is
 * reused for another item the next run stops rescheduling.
 */
package eu.ralravik.RalraVik_cz.view.periodicView;

import android.content.Context;
import android.os.Handler;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class ViewUpdaterImpl<H extends PeriodicViewHolder, M extends PeriodicViewModel> implements ViewUpdater<H, M> {
    
    private Context context;
    private Handler handler;
    private long interval;
    private H holder;
    private M model;

    private ViewHolderFiller<H, M> viewHolderFiller;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setHolder(H holder) {
        this.holder = holder;
    }
    
    @Override
    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public void run() {
        // Refill and reschedule only while the holder still shows the same model
        handler.removeCallbacks(this);
        // The holder's tag must not be null here, since equals is called on it.
        if (holder.getTag().equals(model.getTag())) {
            viewHolderFiller.fillHolder(context, holder, model);
            // postDelayed takes milliseconds, so interval is in milliseconds.
            handler.postDelayed(this, interval);
        }
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setViewHolderFiller(ViewHolderFiller<H, M> viewHolderFiller) {
        this.viewHolderFiller = viewHolderFiller;
    }

    @Override
    public void setInterval(long interval) {
        this.interval = interval;
    }

}
