/*
 * Builds a new set of tabs, checking each tab's feeds against the state and dropping the tab at
 * the first feed that is offered but unsigned. A tab needing A and B, with only A offered and A
 * signed, is loaded; a tab needing no feeds always is.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A tab is loaded when every feed it needs that the event offers holds a valid sign.
 */
public class LoadedTabsFactoryImpl implements LoadedTabsFactory {
    @Override
    public <D extends DetailTabType> Set<D> getFrom(Collection<D> tabs, UpdaterState updaterState) {
        final Set<D> loaded = new HashSet<>();
        for (D tab : tabs) {
            boolean isLoaded = true;
            for (DetailFeed feed : tab.getFeeds()) {
                if (updaterState.getAvailableFeeds().contains(feed) && !updaterState.getFeedSignsList().contains(feed)) {
                    isLoaded = false;
                    break;
                }
            }
            if (isLoaded) {
                loaded.add(tab);
            }
        }
        return loaded;
    }
}
