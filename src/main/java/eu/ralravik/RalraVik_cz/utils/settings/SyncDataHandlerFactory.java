/*
 * Keeps the event sort setting in step with the account's "settings" scope. A sync entry loader
 * reads the current sort from SortByTypes and writes a received sort into Settings by its enum
 * name. load copies the account data into the setting, or pushes the local setting when the scope
 * is missing. save writes every loader entry and then stores once. A change listener on the sort
 * key saves while the user is logged in, and a loading flag keeps load's own writes from being
 * sent straight back.
 */
package eu.ralravik.RalraVik_cz.utils.settings;

import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.dependency.JSONWrapper;
import eu.ralravik.RalraVik_cz.lsid.LsidDataHandler;
import eu.ralravik.RalraVik_cz.lsid.StorageEntry;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.lsid.SyncEntry;
import eu.ralravik.javalib.lsid.SyncEntryLoader;
import eu.ralravik.javalib.utils.settings.SyncEntryLoadListener;
import eu.ralravik.javalib.utils.settings.SyncEntryLoaderImpl;

import org.json.JSONObject;

/**
 * Syncs the settings kept with the user account (the event sort, Settings.Keys.EVENTS_SORT,
 * holding a SortBy name) under the scope "settings" of the account data.
 */
public class SyncDataHandlerFactory {

    private static final String SCOPE = "settings";

    /**
     * Each call builds a new handler, which adds one more change listener to the sort key.
     */
    public static void init() {
        makeSettingsDataHandler().register();
    }

    private static LsidDataHandler makeSettingsDataHandler() {
        final SyncEntryLoader loader = new SyncEntryLoaderImpl(new SyncEntryLoadListener() {
            @Override
            public SortBy getSelectedSort() {
                return SortByTypes.get();
            }

            @Override
            public void setSelectedSort(SortBy sortBy) {
                Settings.setString(Settings.Keys.EVENTS_SORT, sortBy.name());
            }
        });

        return new LsidDataHandler(SCOPE) {
            // True only while load applies account data, so the change listener does not save
            // values that just came from the account.
            private boolean loading;

            {
                // A sort chosen while logged in goes to the account.
                Settings.Keys.EVENTS_SORT.addOnChangeListener(new Settings.Keys.OnChangeListener() {
                    @Override
                    public void onChange() {
                        if (!loading && User.getInstance().loggedIn()) {
                            save();
                        }
                    }
                });
            }

            /**
             * An account without the scope yet gets the local settings.
             */
            @Override
            protected void load() {
                // Looks up the scope data under the key of the loader's initial entry.
                Object scopeData = getUserDataHandler().getData(loader.getInitEntry().getKey());
                // Anything other than a JSON object, null included, counts as a missing scope, so
                // the local settings are uploaded instead.
                if (!(scopeData instanceof JSONObject)) {
                    save();
                    return;
                }
                loading = true;
                loader.loadFrom(new JSONWrapper.JSONObjectImpl((JSONObject) scopeData));
                loading = false;
            }

            @Override
            protected void save() {
                // Each entry's value is read lazily through the StorageEntry wrapper, under the
                // entry's own key.
                for (final SyncEntry entry : loader.loadActual()) {
                    getUserDataHandler().updateData(new StorageEntry() {
                        @Override
                        public Object getValue() {
                            return entry.getValue();
                        }
                    }, entry.getKey());
                }
                // Stores once after all entries are updated, rather than once per entry.
                getUserDataHandler().storeData();
            }
        };
    }
}
