package eu.ralravik.RalraVik_cz.view.periodicView;

import android.content.Context;
import android.os.Handler;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Runnable that refills one holder every interval while it shows the same model.
 */
public interface ViewUpdater<H extends PeriodicViewHolder, M extends PeriodicViewModel> extends Runnable {
    void setContext(Context context);

    void setHolder(H holder);

    void setModel(M model);

    void setHandler(Handler handler);

    void setViewHolderFiller(ViewHolderFiller<H, M> viewHolderFiller);

    void setInterval(long interval);
}
