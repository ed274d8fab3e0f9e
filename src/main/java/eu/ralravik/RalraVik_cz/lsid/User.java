/*
 * Keeps the signed-in user as a lazily created singleton whose email, nickname, hash and data are
 * read from a named DataStorage in init and written back by storeUserData. Login, registration and
 * logout are handed to Login, Registration and Logout, and the run...Callbacks methods pass
 * outcomes on to registered listeners. Reads go through getData, which prefers the edit copy over
 * the synced copy. Writes land in that edit copy and are pushed to the server through DataSync,
 * which init starts only when stored credentials were found. Registered data handlers get a
 * scope-prefixed view of this data, and push notifications can trigger a refresh.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.text.TextUtils;
import android.util.Patterns;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.javalib.push.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements eu.ralravik.javalib.lsid.User {

    /**
     * The single instance, created and initialised by getInstance.
     */
    protected static User instance;
    /**
     * Tag under which LSID push channels are registered as permanent; logoutProcess removes every
     * channel with this tag.
     */
    private static final String pushChannelsTag = "LSID";
    /**
     * Name of the DataStorage file; the USER_* keys below are the entries written by storeUserData
     * and read by loadUserData.
     */
    protected static final String storageName = "UserStorage";
    protected static final String USER_DATA = "USER_DATA";
    protected static final String USER_DATA_EDIT = "USER_DATA_EDIT";
    protected static final String USER_HASH = "USER_HASH";
    protected static final String USER_EMAIL = "USER_EMAIL";
    protected static final String USER_NICKNAME = "USER_NICKNAME";
    protected DataStorage dataStorage;

    protected String email;
    private String nickname;
    protected String hash;
    protected Storage data;
    /**
     * Local edits not yet replaced; null when there are none. While it is non-null it shadows data
     * for reads and is persisted under USER_DATA_EDIT.
     */
    protected Storage dataInEdit;
    protected Net net;
    protected DataSync dataSync;
    /**
     * Per-instance identifier built in init from a random int, e.g. "LSID_USER_-12345".
     */
    protected String userRandomIdent;
    /**
     * Maps each registered handler to its dummy counterpart. It is static, so it is shared across
     * all User objects, and concurrent so handlers can register from other threads.
     */
    protected static Map<LsidDataHandler, LsidDataHandler> lsidDataHandlers = new ConcurrentHashMap<>();
    protected static Random random = new Random();

    /**
     * Copy-on-write lists let a callback add or remove callbacks while a run...Callbacks loop
     * iterates, without a ConcurrentModificationException.
     */
    protected CopyOnWriteArrayList<UserCallback> userCallbacks = new CopyOnWriteArrayList<>();

    protected CopyOnWriteArrayList<UserErrorCallback> userErrorCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Data listeners grouped by data key; a key's list is created on its first add and is never
     * removed.
     */
    protected HashMap<String, CopyOnWriteArrayList<DataCallback>> dataCallbacks = new HashMap<>();

    /**
     * The instance field is assigned before init runs, so a getInstance call made from within init
     * on the same thread gets this object back instead of creating a second one.
     */
    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
            instance.init();
        }
        return instance;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPassword(CharSequence target) {
        // Only length is checked: "abcd" fails and "abcde" passes.
        return !TextUtils.isEmpty(target) && target.length() >= 5;
    }

    /**
     * Private constructor for singleton
     */
    private User() {
        // Gives data a non-null value before init, so getData works even when no stored user
        // exists.
        data = new Storage();
    }

    /**
     * Initialize user settings
     */
    private void init() {
        Channel.registerPermanentTag(pushChannelsTag);
        // Must be created before loadUserData, which reads from it.
        dataStorage = new DataStorage(storageName);
        loadUserData();
        userRandomIdent = "LSID_USER_" + random.nextInt();
        net = new Net();
        // When no stored credentials were loaded, no sync is started here.
        if (loggedIn()) {
            // start local updates
            startDataSync(false);
        }
    }

    private Channel getPushChannel() {
        String channelName = String.format("lsid_%s_%s", email, Net.APP_NAMESPACE);
        return new Channel(channelName, pushChannelsTag);
    }

    /**
     * Load data from the local storage
     */
    protected void loadUserData() {
        String email, hash;
        email = dataStorage.getString(USER_EMAIL, null);
        hash = dataStorage.getString(USER_HASH, null);
        // Both values must be stored; otherwise every field keeps its default and no push channel
        // is subscribed.
        if (email != null && hash != null) {
            // load data
            this.email = email;
            nickname = dataStorage.getString(USER_NICKNAME, null);
            this.hash = hash;
            // A missing USER_DATA entry gives an empty Storage rather than null.
            data = new Storage(dataStorage.getJSONobject(USER_DATA, new JSONObject()));
            JSONObject editJSON = dataStorage.getJSONobject(USER_DATA_EDIT, null);
            if (editJSON != null) {
                dataInEdit = new Storage(editJSON);
            }
            subscribePush();
        }
    }

    /**
     * Save data to the local storage
     */
    protected void storeUserData() {
        // All writes sit between beginMassEdit and endMassEditMode so they are grouped as one
        // edit.
        dataStorage.beginMassEdit();
        dataStorage.putString(USER_EMAIL, email);
        dataStorage.putString(USER_NICKNAME, nickname);
        dataStorage.putString(USER_HASH, hash);
        dataStorage.putJSONobject(USER_DATA, data.data);
        // Removing the entry when there are no edits keeps loadUserData from reloading a stale
        // edit copy on the next start.
        if (dataInEdit != null) {
            dataStorage.putJSONobject(USER_DATA_EDIT, dataInEdit.data);
        } else {
            dataStorage.remove(USER_DATA_EDIT);
        }
        dataStorage.endMassEditMode();
    }

    /**
     * Clear user data from the memory and the local storage
     */
    protected void clearUserData() {
        // Sync is stopped first so it cannot run against the fields being cleared.
        stopDataSync();
        email = null;
        nickname = null;
        hash = null;
        data = new Storage();
        dataInEdit = null;
        storeUserData();
    }

    /**
     * Start updating user data in the background
     */
    protected void startDataSync(boolean delay) {
        // Stopping the previous sync first ensures at most one DataSync runs.
        stopDataSync();
        dataSync = new DataSync(this);
        dataSync.start(delay);
    }

    /**
     * Stop updating user data in the background
     */
    protected void stopDataSync() {
        if (dataSync != null) {
            dataSync.stop();
            dataSync = null;
        }
    }

    /**
     * Save user nick name change
     *
     * @param nick {@link String} nick name
     */
    protected void setNickname(String nick) {
        // Null clears the nickname; the exact value "_____" leaves the current nickname unchanged.
        if (nick == null || !nick.equals("_____")) {
            nickname = nick;
        }
    }


    /**
     * Get name for display
     *
     * @return display name
     */
    public String getDisplayName() {
        if (nickname != null && nickname.length() > 0) {
            return nickname;
        } else {
            return email;
        }
    }

    @Override
    public boolean loggedIn() {
        return (email != null && hash != null);
    }

    public void login(String email, String password) {
        // Ignored while a user is logged in; the caller must log out first.
        if (!loggedIn()) {
            Login.usingCredentials(this, email, password);
        }
    }

    public void loginUsingSocialNetwork(UserFromSocialNetwork user) {
        if (!loggedIn()) {
            Login.usingSocialNetwork(this, user);
        }
    }

    private void logoutProcess() {
        // Push channels are dropped even when no one is logged in; the Logout request runs only
        // for a logged-in user.
        PushFactory.shared().removeAllChannelByTag(pushChannelsTag);
        if (loggedIn()) {
            Logout.user(this);
        }
    }

    public void logout() {
        logoutProcess();
    }

    public void registration(String email, String password) {
        Registration.usingEmail(this, email, password);
    }


    /**
     * Register LSID Data handler
     *
     * @param lsidDataHandler LSID Data handler
     */
    protected void registerDataHandler(LsidDataHandler lsidDataHandler, LsidDataHandler dummyLsidDataHandler) {
        // The handler receives a scoped view, so its keys are prefixed with its own scope before
        // they reach getData or updateData.
        lsidDataHandlers.put(lsidDataHandler, dummyLsidDataHandler);
        lsidDataHandler.setUserDataHandler(new UserDataHandlerWithScope(new BasicUserDataHandler(this), lsidDataHandler.getScope()));
        // if already started user data init now
        if (dataSync != null) {
            dataSync.processDummyDataHandler(dummyLsidDataHandler);
        }
    }

    /**
     * Unregister LSID Data handler from the local listener list
     *
     * @param lsidDataHandler
     */
    public void unregisterDataHandler(LsidDataHandler lsidDataHandler) {
        // Only the map entry is removed; the scoped data handler set on the handler is left in
        // place.
        lsidDataHandlers.remove(lsidDataHandler);
    }

    /**
     * Get data from a local storage
     *
     * @param key
     * @return {@link Object} with data or null
     */
    protected Object getData(String key) {
        // Reading from the edit copy makes local changes visible before the server has replaced
        // them.
        Storage dataToRead = data;
        if (dataInEdit != null) {
            dataToRead = dataInEdit;
        }
        return dataToRead.getData(key);
    }

    /**
     * Update data in a local storage
     *
     * @param value
     * @param key
     */
    protected void updateData(StorageEntry value, String key) {
        // The first edit starts the edit copy from data.clone(); later edits accumulate in that
        // same copy until it is reset to null.
        if (dataInEdit == null) {
            dataInEdit = data.clone();
        }
        dataInEdit.storeData(value, key);
    }

    /**
     * Store data to a server
     */
    protected void storeData() {
        // Requires a running DataSync; dataSync is null until startDataSync and after
        // stopDataSync.
        dataSync.updateRemoteData();
    }

    private void showLogoutAlert() {
        // The dialog is queued as a task that receives an LsFragmentActivity to build the alert
        // on.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(LsFragmentActivity activity) {
                AlertDialogBuilderCompat.create(activity)
                        .setMessage(Translate.get("TRANS_PORTABLE_SERVER_LOGOUT"))
                        .setPositiveButton(Translate.get("TRANS_OK"),null)
                        .show();
            }
        });
    }

    protected boolean logoutIfBadHash(ResponseStatus responseStatus) {
        // Only LOGIN_MISSMATCH logs the user out; the return value tells the caller whether that
        // happened.
        if (ResponseStatus.LOGIN_MISSMATCH.equals(responseStatus)) {
            showLogoutAlert();
            logoutProcess();
            return true;
        }
        return false;
    }

    /**
     * Add User callback to callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.UserCallback}
     */
    public void addUserCallback(UserCallback callback) {
        userCallbacks.add(callback);
    }

    /**
     * Remove User callback from callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.UserCallback}
     */
    public void removeUserCallback(UserCallback callback) {
        userCallbacks.remove(callback);
    }

    /**
     * Adapter that forwards to User's protected data methods; registerDataHandler wraps it in
     * UserDataHandlerWithScope.
     */
    static class BasicUserDataHandler implements UserDataHandler {

        private User user;

        public BasicUserDataHandler(User user) {
            this.user = user;
        }

        @Override
        public Object getData(String key) {
            return user.getData(key);
        }

        @Override
        public void updateData(StorageEntry value, String key) {
            user.updateData(value, key);
        }

        @Override
        public void storeData() {
            user.storeData();
        }
    }

    /**
     * Run all onLogin callbacks
     */
    protected void runOnLoginCallbacks() {
        // The push channel is subscribed before listeners run, and each callback gets onLogin
        // followed by onChange.
        subscribePush();
        for (UserCallback callback : userCallbacks) {
            callback.onLogin();
            callback.onChange();
        }
    }

    private void subscribePush() {
        PushFactory.shared().addChannel(getPushChannel());
        PushFactory.shared().updateSubscribes();
    }

    /**
     * Run all onLogout callbacks
     */
    protected void runOnLogoutCallbacks() {
        for (UserCallback callback : userCallbacks) {
            callback.onLogout();
            callback.onChange();
        }
    }

    /**
     * Run all onRegistrationSuccess callback
     */
    protected void runOnRegistrationSuccessCallbacks() {
        for (UserCallback callback : userCallbacks) {
            // Unlike login and logout, registration success does not fire onChange.
            callback.onRegistrationSuccess();
        }
    }

    /**
     * User Callback
     */
    public static class UserCallback {
        public void onLogin() {

        }

        public void onLogout() {

        }

        public void onChange() {

        }

        public void onRegistrationSuccess() {

        }
    }

    /**
     * Add User Error Callback to callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.UserErrorCallback}
     */
    public void addUserErrorCallback(UserErrorCallback callback) {
        userErrorCallbacks.add(callback);
    }

    /**
     * Remove User Error Callback from callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.UserErrorCallback}
     */
    public void removeUserErrorCallback(UserErrorCallback callback) {
        userErrorCallbacks.remove(callback);
    }


    /**
     * Run all onLoginError callbacks
     */
    protected void runOnLoginErrorCallbacks(ResponseStatus responseStatus) {
        for (UserErrorCallback callback : userErrorCallbacks) {
            callback.onLoginError(responseStatus);
        }
    }

    /**
     * Run all onRegistrationError callback
     */
    protected void runOnRegistrationErrorCallbacks(ResponseStatus responseStatus) {
        for (UserErrorCallback callback : userErrorCallbacks) {
            callback.onRegistrationError(responseStatus);
        }
    }

    /**
     * User Error Callback
     */
    public static class UserErrorCallback {
        public void onLoginError(ResponseStatus status) {

        }

        public void onRegistrationError(ResponseStatus status) {

        }
    }


    /**
     * Add Data Callback to callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.DataCallback}
     * @param key      {String} callback key
     */
    public void addDataCallback(DataCallback callback, String key) {
        // A key's list is created on its first add; adding the same callback twice registers it
        // twice.
        if (!dataCallbacks.containsKey(key)) {
            dataCallbacks.put(key, new CopyOnWriteArrayList<DataCallback>());
        }
        dataCallbacks.get(key).add(callback);
    }

    /**
     * Remove Data callback from callbacks
     *
     * @param callback {@link eu.ralravik.RalraVik_cz.lsid.User.DataCallback}
     * @param key      {String} callback key
     */
    public void removeDataCallback(DataCallback callback, String key) {
        // An unknown key or an unregistered callback is a no-op.
        if (dataCallbacks.containsKey(key)) {
            dataCallbacks.get(key).remove(callback);
        }
    }

    /**
     * Run all onDataChanged callbacks
     */
    protected void runOnDataChangedCallbacks(String key, ArrayList<DataChange> data) {
        // Only callbacks registered under exactly this key are notified; an unknown key does
        // nothing.
        if (dataCallbacks.containsKey(key)) {
            for (DataCallback callback : dataCallbacks.get(key)) {
                callback.dataChanged(data);
            }
        }
    }

    /**
     * Data Callback
     */
    public static class DataCallback {
        public void dataChanged(ArrayList<DataChange> data) {

        }
    }

    /**
     * Process notification for user data update
     * @param userInfo
     */
    public void processNotification(String userInfo) {
        // Ignored when no sync is running or the payload is null. A refresh is requested only when
        // the payload's "hash" differs from the stored hash: {"hash":"x"} with stored "x" does
        // nothing. Malformed JSON is printed and otherwise ignored.
        if (dataSync != null && userInfo != null) {
            try {
                Map<String, Object> infoMap = JsonHelper.toMap(userInfo);
                if (!hash.equals(infoMap.get("hash"))) {
                    dataSync.dataRequest();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
