package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.javalib.data.context.updater.LifecycleAction;
import eu.ralravik.javalib.data.context.updater.LifecycleListener;
import eu.ralravik.javalib.data.context.updater.UpdaterCallbacks;
import eu.ralravik.javalib.data.event.sort.SortBy;

/**
 * When a list comes back (started or resumed) after the user changed the event order, its rows
 * are rebuilt in the new order and handed to the holders again.
 */
public class EventSortListenerImpl implements LifecycleListener {
    private final UpdaterCallbacks<?, EventListEntity> callbacks;
    private SortBy sortBy = SortByTypes.get();

    public EventSortListenerImpl(UpdaterCallbacks<?, EventListEntity> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void notify(LifecycleAction action) {
        if (action != LifecycleAction.UPDATER_STARTED && action != LifecycleAction.UPDATER_RESUMED) {
            return;
        }
        SortBy current = SortByTypes.get();
        if (current != sortBy) {
            sortBy = current;
            EventListEntity data = callbacks.getLastData();
            if (data != null) {
                data.requestRebuildStructure(true);
                callbacks.onLoadFinished(data);
            }
        }
    }
}
