/*
 * Key and type are fixed at construction, while the value can be replaced. The type is stored as
 * given, and nothing here checks it against the value's class.
 */
package eu.ralravik.javalib.lsid;

/**
 * One value of the user account data, under its key.
 */
public class SyncEntry<T> {
    private final String key;
    private final StorageEntryType type;
    private T value;

    public SyncEntry(String key, StorageEntryType type, T value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public StorageEntryType getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
