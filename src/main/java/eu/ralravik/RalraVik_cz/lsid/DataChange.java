package eu.ralravik.RalraVik_cz.lsid;

/**
 * A value of the user account data that changed with data from the account.
 */
public class DataChange {
    private final String key;
    private final Object oldValue;
    private final Object newValue;

    DataChange(String key, Object oldValue, Object newValue) {
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getKey() {
        return key;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
