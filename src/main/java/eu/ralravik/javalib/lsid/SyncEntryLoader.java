package eu.ralravik.javalib.lsid;

import eu.ralravik.javalib.dependency.json.JSONObject;

import java.util.Collection;

/**
 * Turns the account data of one scope into local values and back.
 */
public interface SyncEntryLoader {
    /**
     * Applies the account data to the local values and returns the entries it recognised.
     */
    Collection<SyncEntry> loadFrom(JSONObject json);

    /**
     * The local values, to be stored in the account.
     */
    Collection<SyncEntry> loadActual();

    /**
     * The entry of the whole scope (empty key); the scope is known to the account when its
     * value there is an object.
     */
    SyncEntry getInitEntry();
}
