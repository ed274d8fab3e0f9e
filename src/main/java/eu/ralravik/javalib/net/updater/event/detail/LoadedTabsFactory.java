package eu.ralravik.javalib.net.updater.event.detail;

import java.util.Collection;
import java.util.Set;

/**
 * Picks the tabs whose data is loaded and up to date in the given state.
 */
public interface LoadedTabsFactory {
    <D extends DetailTabType> Set<D> getFrom(Collection<D> tabs, UpdaterState updaterState);
}
