package eu.ralravik.javalib.lsid;

/**
 * Type of a value kept in the user account data.
 */
public enum StorageEntryType {
    BOOL,
    JSONOBJECT
}
