package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.data.event.sort.SortBy;

/**
 * Holder of the settings that {@link SyncEntryLoaderImpl} syncs with the user account.
 */
public interface SyncEntryLoadListener {
    SortBy getSelectedSort();

    void setSelectedSort(SortBy sortBy);
}
