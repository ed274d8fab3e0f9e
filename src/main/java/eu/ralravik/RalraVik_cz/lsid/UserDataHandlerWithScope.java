/*
 * Wraps another UserDataHandler so every key it reads or writes is prefixed with a fixed scope,
 * which lets handlers share one store without key clashes; storeData passes through unchanged.
 */
package eu.ralravik.RalraVik_cz.lsid;

/**
 * Handler which put scope before key
 */
class UserDataHandlerWithScope implements UserDataHandler {

    private String scope;
    private UserDataHandler userDataHandler;

    public UserDataHandlerWithScope(UserDataHandler userDataHandler, String scope) {
        this.userDataHandler = userDataHandler;
        this.scope = scope;
    }

    private String getKeyInScope(String key) {
        // Key "rating" in scope "poll" becomes "poll.rating"; a null or empty key addresses the
        // scope itself, "poll".
        if (key != null && key.length() > 0) {
            return String.format("%s.%s", scope, key);
        } else {
            return scope;
        }
    }

    @Override
    public Object getData(String key) {
        return userDataHandler.getData(getKeyInScope(key));
    }

    @Override
    public void updateData(StorageEntry value, String key) {
        userDataHandler.updateData(value, getKeyInScope(key));
    }

    @Override
    public void storeData() {
        userDataHandler.storeData();
    }

}
