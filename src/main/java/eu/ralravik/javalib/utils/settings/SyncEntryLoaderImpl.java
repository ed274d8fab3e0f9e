/*
 * Converts between a JSON object of synced settings and SyncEntry objects, and handles only the
 * sort-by-time key. Loading from JSON also pushes the resulting sort order to the listener.
 * loadActual reads the listener's sort back into an entry, so the two directions mirror each
 * other.
 */
package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.lsid.StorageEntryType;
import eu.ralravik.javalib.lsid.SyncEntry;
import eu.ralravik.javalib.lsid.SyncEntryLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SyncEntryLoaderImpl implements SyncEntryLoader {

    public static final String KEY_SORT_BY_TIME = "sortByTime";
    private final SyncEntryLoadListener syncEntryLoadListener;
    private SyncEntry<Boolean> initEntry = new SyncEntry<>("", StorageEntryType.JSONOBJECT, false );

    public SyncEntryLoaderImpl(SyncEntryLoadListener syncEntryLoadListener) {
        this.syncEntryLoadListener = syncEntryLoadListener;
    }

    @Override
    public Collection<SyncEntry> loadFrom(JSONObject json) {

        Set<SyncEntry> syncEntries = new HashSet<>();
        String key;
        Iterator<String> keys = json.keys();

        // Each key is read as a string. A key that fails to read is logged and skipped, and any
        // key other than the sort key yields null and is left out.
        while( keys.hasNext() ){
            key = keys.next();
            try {
                SyncEntry se = makeEntry(key, json.getString(key));
                if (se != null) syncEntries.add(se);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return syncEntries;
    }

    private SyncEntry makeEntry(final String key, final String value) {
        if (key.equals(KEY_SORT_BY_TIME)) {
            // Boolean.valueOf gives true only for "true" in any letter case. So "TRUE" selects
            // START_TIME, while "yes" or "1" selects LEAGUE_NAME.
            SyncEntry entry = new SyncEntry<>(key, StorageEntryType.BOOL, Boolean.valueOf(value));

            if (entry.getKey().equals(KEY_SORT_BY_TIME)) {
                if ((Boolean) entry.getValue()) {
                    syncEntryLoadListener.setSelectedSort(SortBy.START_TIME);
                } else {
                    syncEntryLoadListener.setSelectedSort(SortBy.LEAGUE_NAME);
                }
            }
            return entry;
        }
        return null;
    }


    @Override
    public Collection<SyncEntry> loadActual() {
        SyncEntry<Boolean> entry = new SyncEntry<>(KEY_SORT_BY_TIME, StorageEntryType.BOOL, null);

        // Any sort other than START_TIME, including null, is stored as false.
        if (syncEntryLoadListener.getSelectedSort() == SortBy.START_TIME) {
            entry.setValue(true);
        } else {
            entry.setValue(false);
        }

        Set<SyncEntry> entries = new HashSet<>();
        entries.add(entry);

        return entries;
    }

    @Override
    public SyncEntry getInitEntry() {
        return initEntry;
    }
}
