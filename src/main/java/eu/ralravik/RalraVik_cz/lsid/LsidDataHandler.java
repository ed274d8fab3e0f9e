package eu.ralravik.RalraVik_cz.lsid;

/**
 * Keeps one part (scope) of the user account data in step with a local state. Keys the handler
 * uses are taken inside its scope, so "teams" of the scope "fav" is "fav.teams" of the data.
 */
public abstract class LsidDataHandler {

    private final String scope;
    private UserDataHandler userDataHandler;

    protected LsidDataHandler(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    void setUserDataHandler(UserDataHandler userDataHandler) {
        this.userDataHandler = userDataHandler;
    }

    /**
     * Set by register().
     */
    protected UserDataHandler getUserDataHandler() {
        return userDataHandler;
    }

    /**
     * Takes the account data of the scope into the local state. Runs on the main thread when
     * data of the account arrives, and at once on register() while the user is logged in.
     */
    protected abstract void load();

    /**
     * Puts the local state into the account data (updateData) and sends it (storeData).
     */
    protected abstract void save();

    /**
     * Puts the value as the whole account data of the scope and sends it; for save().
     */
    protected void saveData(final Object value) {
        userDataHandler.updateData(new StorageEntry() {
            @Override
            public Object getValue() {
                return value;
            }
        }, null);
        userDataHandler.storeData();
    }

    public void register() {
        User.getInstance().registerDataHandler(this, new Dummy(this));
    }

    public void unregister() {
        User.getInstance().unregisterDataHandler(this);
    }

    /**
     * Stands for a handler in the data sync, which only hands new account data to it.
     */
    private static class Dummy extends LsidDataHandler {
        private final LsidDataHandler handler;

        Dummy(LsidDataHandler handler) {
            super(handler.getScope());
            this.handler = handler;
        }

        @Override
        protected void load() {
            handler.load();
        }

        @Override
        protected void save() {
        }
    }
}
