package eu.ralravik.javalib.storage;

/**
 * Reads and writes a value of a given {@link DataType}, so that values can be moved between
 * storages without knowing their type.
 */
public class DataStorageValueManagerImpl {

    /**
     * A missing value reads as null.
     */
    public Object get(DataStorage storage, String key, DataType type) {
        if (!storage.contains(key)) {
            return null;
        }
        switch (type) {
            case BOOLEAN:
                return storage.getBoolean(key);
            case INTEGER:
                return storage.getInt(key);
            default:
                return storage.getString(key, null);
        }
    }

    /**
     * A null value removes the key.
     */
    public void put(DataStorage storage, String key, DataType type, Object value) {
        if (value == null) {
            storage.remove(key);
            return;
        }
        switch (type) {
            case BOOLEAN:
                storage.putBoolean(key, (Boolean) value);
                break;
            case INTEGER:
                storage.putInt(key, (Integer) value);
                break;
            default:
                storage.putString(key, (String) value);
        }
    }

    public void copy(DataStorage from, DataStorage to, String key, DataType type) {
        put(to, key, type, get(from, key, type));
    }
}
