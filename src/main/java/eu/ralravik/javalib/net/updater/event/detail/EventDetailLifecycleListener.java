/*
 * Reacts to lifecycle actions for an event detail by updating the active tab's loaded flag and
 * driving the detail updater's error and finished callbacks. A pause or network error marks the
 * active tab as not loaded, and a network error also sets the updater's error flag and runs its
 * error callbacks. On start, the error flag is cleared. When the state's signs are up to date and
 * the active tab's type is among the loaded tabs, the tab is marked loaded and the finished
 * callbacks receive data built from those tabs. The state and action are then logged.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.BasicUpdater;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleListener;

import java.util.Set;

public final class EventDetailLifecycleListener<T, D extends DetailTabType> implements LifecycleListener {

    private final ActiveTabBuilder activeTabBuilder;
    private final BasicUpdater<T> detailUpdater;
    private final DataHolderFactory<T, D> dataHolderFactory;
    private final LoadedTabsProvider<D> loadedTabsProvider;
    private final Logger updaterStateLogger;

    public EventDetailLifecycleListener(ActiveTabBuilder activeTabBuilder, BasicUpdater<T> detailUpdater, DataHolderFactory<T, D> dataHolderFactory, LoadedTabsProvider<D> loadedTabsProvider, Logger updaterStateLogger) {
        this.activeTabBuilder = activeTabBuilder;
        this.detailUpdater = detailUpdater;
        this.dataHolderFactory = dataHolderFactory;
        this.loadedTabsProvider = loadedTabsProvider;
        this.updaterStateLogger = updaterStateLogger;
    }

    @Override
    public void onStateChanged(LifecycleAction action, UpdaterState state) {
        switch (action) {
            case ON_PAUSE:
                state.setActiveTab(activeTabBuilder.makeNotLoaded(state.getActiveTab()));
                break;
            case ON_NETWORK_ERROR:
                state.setActiveTab(activeTabBuilder.makeNotLoaded(state.getActiveTab()));
                // The error flag is set before the error callbacks run, so they already see the
                // updater as being in network error.
                detailUpdater.forceSetIsInNetworkError(true);
                detailUpdater.runOnNetworkErrorCallbacks();
                break;
            case ON_START:
                detailUpdater.forceSetIsInNetworkError(false);
                if (state.isSignsUpToDate()) {
                    Tab activeTab = state.getActiveTab();
                    // The loaded set is read once, so the membership test and the data handed to
                    // the finished callbacks use the same set.
                    Set<D> loadedTabs = loadedTabsProvider.getLoadedTabs();
                    if (loadedTabs.contains(activeTab.getDetailTabType())) {
                        state.setActiveTab(activeTabBuilder.makeLoaded(activeTab));
                        detailUpdater.runOnFinishedCallbacks(dataHolderFactory.make(loadedTabs));
                    }
                } else {
                    // Returning here skips the log call, so an ON_START with stale signs leaves no
                    // log entry and changes nothing beyond the cleared error flag.
                    return;
                }
                break;
        }
        updaterStateLogger.log(state, action);
    }

    public interface DataHolderFactory<T, D> {
        T make(Set<D> loadedTabs);
    }

    public interface LoadedTabsProvider<D> {
        Set<D> getLoadedTabs();
    }

    public interface Logger {
        void log(UpdaterState updaterState, LifecycleAction eventTrigger);
    }
}
