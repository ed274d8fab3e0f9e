package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.updater.LifecycleAction;
import eu.ralravik.javalib.data.context.updater.LifecycleListener;

/**
 * Lifecycle listener of event list contexts: the event sorting runs only while the updater runs
 * for shown holders, so the sort listener is told when the updater is started or resumed, and
 * when it is paused or cleared.
 */
public class EventListContextLifecycleListener implements LifecycleListener {

    private final LifecycleListener sortListener;

    public EventListContextLifecycleListener(LifecycleListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public void notify(LifecycleAction action) {
        sortListener.notify(action);
    }
}
